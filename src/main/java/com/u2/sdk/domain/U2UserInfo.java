/*
 * Account and session data for the logged-in user; outInfoToJson exports part of it for the game.
 */
package com.u2.sdk.domain;

import org.json.JSONException;
import org.json.JSONObject;

public class U2UserInfo {

    public String username;
    public String password;
    public String token;
    public String phone;
    public String imeil;
    public String trumpetId;
    public String trumpetusername;

    public JSONObject outInfoToJson() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("username", username);
            // trumpetId is exported under the key uid, and password and phone are left out.
            jo.put("uid", trumpetId);
            jo.put("token", token);
            jo.put("imeil", imeil);
        } catch (JSONException e) {
            // With fixed non-null keys and only string values, put does not throw here.
            e.printStackTrace();
        }
        return jo;
    }
}
