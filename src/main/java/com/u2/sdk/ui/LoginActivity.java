/*
 * Lets the player log in with an account and password, or with the last saved account when the
 * launching intent asks for quick login. login checks the input, then posts to the backend on the
 * background thread. On a code-1 reply it fills the session in U2SDKService, saves the
 * credentials, starts U2SDKService, notifies the game through U2BridgeDelegate and closes. A
 * failure shows a toast and leaves the screen open for another try.
 */
package com.u2.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.u2.sdk.core.U2BridgeDelegate;
import com.u2.sdk.core.U2SDKService;
import com.u2.sdk.db.UserLoginInfoDao;
import com.u2.sdk.domain.U2UserInfo;
import com.u2.sdk.net.U2HttpApi;
import com.u2.sdk.util.U2Task;
import com.u2.sdk.util.U2TaskCore;
import com.u2.sdk.util.Util;

import org.json.JSONObject;

import third.device.DeviceHelper;
import third.toast.U2Toast;

public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = Util.column(this);
        EditText account = new EditText(this);
        account.setHint("账号");
        root.addView(account);
        EditText password = new EditText(this);
        password.setHint("密码");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        root.addView(password);
        // The account is trimmed; the password is sent exactly as typed.
        Util.addButton(root, "登录", v -> login(account.getText().toString().trim(), password.getText().toString()));
        // Read once, when the screen is created; null when no account has been saved.
        U2UserInfo last = UserLoginInfoDao.getInstance(this).getUserInfoLast();
        // The quick-login button appears only when the isShowQuikLogin extra is true and a saved
        // account exists.
        if (getIntent().getBooleanExtra("isShowQuikLogin", false) && last != null) {
            // Resends the stored username and password captured when the screen was created.
            Util.addButton(root, "快速登录 " + last.username, v -> login(last.username, last.password));
        }
        setContentView(root);
    }

    private void login(String username, String password) {
        // Both values must be non-empty; otherwise nothing is sent.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            new U2Toast().showShort("请输入账号和密码");
            return;
        }
        new U2Task<JSONObject>(new U2TaskCore<JSONObject>() {
            @Override
            public JSONObject doInBackground() {
                // Runs on the shared background thread with the values checked above.
                return U2HttpApi.getInstance(LoginActivity.this).login(username, password);
            }

            @Override
            public void onPostExecute(JSONObject result) {
                // A null reply shows a network-error toast, and any other code shows the server's
                // msg; the game callback is not called on failure.
                if (result == null || result.optInt("code") != 1) {
                    new U2Toast().showShort(result == null ? "网络异常" : result.optString("msg"));
                    return;
                }
                // Missing fields in data become empty strings or 0 through optString and optInt.
                JSONObject data = result.optJSONObject("data");
                U2UserInfo info = new U2UserInfo();
                info.username = username;
                // This password is what quick login later resends.
                info.password = password;
                info.token = data.optString("token");
                info.phone = data.optString("phone");
                info.trumpetId = data.optString("trumpetId");
                info.trumpetusername = data.optString("trumpetusername");
                info.imeil = DeviceHelper.getDeviceId();
                // Session state is filled before the game is notified, so its callback already
                // sees isLogin and userinfo set.
                U2SDKService.isLogin = true;
                U2SDKService.userinfo = info;
                U2SDKService.RealNameState = data.optInt("age_status");
                U2SDKService.RealNameType = data.optInt("isOpenRz");
                U2SDKService.RealNameForce = data.optInt("isMustRz");
                // Replaces any earlier row for this username and makes it the newest, so quick
                // login offers it next time.
                UserLoginInfoDao.getInstance(LoginActivity.this).save(info);
                Intent service = new Intent(LoginActivity.this, U2SDKService.class);
                service.putExtra("login_success", "login_success");
                startService(service);
                // trumpetId is reported as the uid, as in outInfoToJson.
                U2BridgeDelegate.bridge.login(true, info.trumpetId, info.username, info.token, result.optString("msg"));
                finish();
            }
        }).execute();
    }
}
