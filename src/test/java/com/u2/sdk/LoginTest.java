/*
 * Robolectric tests of the login path. Before init, requestLogin fails through the callback; after
 * init it opens LoginActivity. Submitting that screen logs in against the server, saves the
 * account, reports it and starts the service. Results are checked against the callback strings
 * that SdkTestBase collects.
 */
package com.u2.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.u2.sdk.core.U2SDKService;
import com.u2.sdk.db.UserLoginInfoDao;
import com.u2.sdk.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends SdkTestBase {

    @Test
    public void loginBeforeInitFailsThroughCallback() {
        sdk.requestLogin(activity);
        // The four spaces show that uid, username and token arrive as empty strings; a null would
        // print as "null".
        assertEquals("[login false    请先初始化或等待初始化结束]", callbacks.toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginScreenLogsInSavesAndReports() throws Exception {
        init();
        sdk.requestLogin(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isShowQuikLogin", false));

        // An empty account is refused on the screen with a toast before any request, so the server
        // records no login call.
        login(intent, "", "pw");
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("login"));

        LoginActivity screen = login(intent, "ann", "pw");
        assertTrue(U2SDKService.isLogin);
        assertEquals("[login true 10000 ann " + U2SDKService.userinfo.token + " 成功]", callbacks.toString());
        assertEquals("ann", UserLoginInfoDao.getInstance(app).getUserInfoLast().username);
        assertEquals("login_success", shadowOf(app).getNextStartedService().getStringExtra("login_success"));
        assertTrue(screen.isFinishing());

        // A wrong password keeps the screen open and adds no callback, so the list still holds
        // only the earlier success.
        screen = login(intent, "ann", "other");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(1, callbacks.size());
    }

    @Test
    public void quickLoginUsesLastSavedAccount() throws Exception {
        init();
        Intent intent = new Intent(app, LoginActivity.class).putExtra("isShowQuikLogin", true);
        login(intent, "bob", "pw");
        // Cleared so that the assertion below passes only if quick login sets the flag again.
        U2SDKService.isLogin = false;
        // A new screen with the quick-login extra shows a button labelled with the last saved
        // username, here bob, and tapping it logs in.
        click(Robolectric.buildActivity(LoginActivity.class, intent).setup().get().getWindow().getDecorView(), "快速登录 bob");
        drain();
        assertTrue(U2SDKService.isLogin);
        assertTrue(callbacks.get(1).startsWith("login true 10000 bob"));
    }

    @Test
    public void loginWithoutNetworkOpensScreenWithoutQuickLogin() throws Exception {
        init();
        // A null active network makes the SDK see no connection; it still opens the login screen,
        // only with quick login off.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        sdk.requestLogin(activity);
        assertEquals("网络连接错误，请检查查网络连接!", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(activity).getNextStartedActivity().getBooleanExtra("isShowQuikLogin", true));
    }
}
