/*
 * Wraps each backend endpoint as a blocking POST that returns the parsed JSON reply, or null. post
 * flattens alternating key/value arguments into a map, send passes the map to NetUtil and parses
 * the body, and data extracts the payload only when code is 1. initApi and getTeliphoneAndQQ also
 * copy payload fields into shared static state. The login, role and logout calls read gameId,
 * appId and the current user from U2SDKService; setRoleData needs userinfo to have been set by a
 * login.
 */
package com.u2.sdk.net;

import android.content.Context;

import com.u2.sdk.core.U2SDKDelegate;
import com.u2.sdk.core.U2SDKService;
import com.u2.sdk.core.model.U2InitParams;
import com.u2.sdk.speed.U2SpeedHelper;
import com.u2.sdk.util.Logger;
import com.u2.sdk.util.NetUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import third.device.DeviceHelper;

/**
 * 后台接口, 阻塞调用, 不可在主线程执行; 失败返回 null
 */
public class U2HttpApi {

    private static final U2HttpApi instance = new U2HttpApi();

    /**
     * The context is ignored; every caller gets the same instance.
     */
    public static U2HttpApi getInstance(Context context) {
        return instance;
    }

    private JSONObject post(String url, Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        // Arguments are read two at a time, so ("gameid", 5, "appid", 7) becomes {gameid=5,
        // appid=7}. An odd count throws ArrayIndexOutOfBoundsException, and a non-String key
        // throws ClassCastException.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return send(url, map);
    }

    private JSONObject send(String url, Map<String, Object> map) {
        String body = NetUtil.getInstance().post(url, map);
        // NetUtil returns null on any network error or a non-200 status.
        if (body == null) {
            return null;
        }
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            // A non-JSON body is logged only in debug mode and treated as a failure.
            Logger.msg("返回格式错误 : " + body);
            return null;
        }
    }

    private static JSONObject data(JSONObject result) {
        // A missing code reads as 0 and fails; a code-1 reply with no data object also gives null.
        return result != null && result.optInt("code") == 1 ? result.optJSONObject("data") : null;
    }

    public JSONObject initApi(U2InitParams params) {
        // Returns the raw reply even when code is not 1, so callers still get its msg.
        JSONObject result = post(U2Constants.URL_INIT, "gameid", params.gameID, "appid", params.appID,
                "deviceid", DeviceHelper.getDeviceId());
        JSONObject data = data(result);
        if (data != null) {
            // Each flag is on only for the value 1; any other or missing value turns it off.
            U2SDKService.isOpenFloat = data.optInt("float") == 1;
            U2SpeedHelper.hasInitOk = data.optInt("speed") == 1;
            // Init counts as done only after a code-1 reply that includes data.
            U2SDKDelegate.get().hasInitSuccess = true;
        }
        return result;
    }

    public JSONObject login(String username, String password) {
        return post(U2Constants.URL_LOGIN, "username", username, "password", password,
                "gameid", U2SDKService.gameId, "appid", U2SDKService.appId);
    }

    public JSONObject setRoleData(String roleid, String roleName, String roleLevel, String serverid,
                                  String serverName, String power, JSONObject json) {
        // json stays a nested object inside the body JSON. Reading U2SDKService.userinfo.username
        // throws NullPointerException before any login.
        return post(U2Constants.URL_ROLE, "roleid", roleid, "rolename", roleName, "rolelevel", roleLevel,
                "serverid", serverid, "servername", serverName, "power", power, "json", json,
                "gameid", U2SDKService.gameId, "username", U2SDKService.userinfo.username);
    }

    public JSONObject getTeliphoneAndQQ() {
        JSONObject result = post(U2Constants.URL_CONTACT, "gameid", U2SDKService.gameId);
        JSONObject data = data(result);
        if (data != null) {
            // optString turns missing keys into empty strings, so the float shows blanks rather
            // than null after a successful reply.
            U2SDKService.telephone = data.optString("telephone");
            U2SDKService.qq = data.optString("qq");
        }
        return result;
    }

    public JSONObject loginOut(String json) {
        return post(U2Constants.URL_LOGOUT, "userinfo", json, "gameid", U2SDKService.gameId);
    }

    public JSONObject pay(Map<String, Object> order) {
        // Sends the order map as given, with no gameid or appid added.
        return send(U2Constants.URL_PAY, order);
    }
}
