/*
 * Robolectric tests of a session: role reporting, the floating badge shown on resume, logout
 * through recycleDatas, the sign-out dialog, and the speed and debug floats that hide while their
 * menu dialog is open. Tests that need a session log in through logIn after SdkTestBase's reset.
 */
package com.u2.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.u2.sdk.core.U2SDKCore;
import com.u2.sdk.core.U2SDKService;
import com.u2.sdk.speed.U2SpeedHelper;
import com.u2.sdk.speed.view.U2SpeedFloat;
import com.u2.sdk.ui.LoginActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SessionTest extends SdkTestBase {

    @Test
    public void roleIsReportedOnlyWhenLoggedIn() throws Exception {
        // Before login the role update only shows a toast and never reaches the server.
        sdk.updateRoleInfo(activity, "r1", "Hero", "9", "s1", "S One", "100", null);
        drain();
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("role"));
        logIn();
        sdk.updateRoleInfo(activity, "r1", "Hero", "9", "s1", "S One", "100", null);
        drain();
        assertEquals("ann", server.last("role").getString("username"));
        assertEquals("Hero 9 ann_1", U2SDKService.roleData.roleName + " " + U2SDKService.roleData.roleLevel + " " + U2SDKService.roleData.trname);
    }

    @Test
    public void resumeShowsFloatAndRestartStartsService() throws Exception {
        logIn();
        sdk.onActivityResume(activity);
        sdk.onActivityRestart(activity);
        // Advancing the main looper by two seconds lets the delayed work from resume and restart
        // run before the decor is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        drain();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The badge is expected to be the last view added to the activity's decor.
        View badge = decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(View.VISIBLE, badge.getVisibility());
        badge.performClick();
        // Tapping the badge shows a toast that contains the server's telephone value.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(server.telephone));
        assertEquals("login_success", shadowOf(app).getNextStartedService().getStringExtra("login_success"));

        sdk.recycleDatas();
        drain();
        // Logout stores a logout_time entry in u2_user_info that contains the username.
        assertTrue(app.getSharedPreferences("u2_user_info", Context.MODE_PRIVATE).getString("logout_time", "").contains("ann"));
        assertEquals("ann", new JSONObject(server.last("logout").getString("userinfo")).getString("username"));
        assertFalse(U2SDKService.isLogin);
        assertNull(U2SDKService.userinfo);
        // The same badge view is kept and only hidden on logout.
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(U2SDKService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void signOutDialogOpensLoginAgain() throws Exception {
        logIn();
        U2SDKCore.getInstance(activity).showdialog();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void floatsHideWhileTheirMenuIsOpen() throws Exception {
        U2SDKCore core = U2SDKCore.getInstance(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int views = decor.getChildCount();
        core.showSpeedFloat();
        // Before init, showSpeedFloat adds no view, so the child count is unchanged.
        assertEquals(views, decor.getChildCount());
        init();
        assertTrue(U2SpeedHelper.hasInitOk);
        core.showSpeedFloat();
        core.showDebugFloat();
        for (int i = 1; i <= 2; i++) {
            U2SpeedFloat ball = (U2SpeedFloat) decor.getChildAt(views + i - 1);
            // r is 28dp in pixels; at density 1 it is 28. The two floats sit at heights 4r and 7r,
            // and the touches land at x 6r (168) and 1.5r (42).
            float r = 28 * app.getResources().getDisplayMetrics().density;
            float y = r * (i == 1 ? 4 : 7);
            // A touch at 6r falls outside the ball and is not consumed.
            assertFalse(ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, r * 6, y, 0)));
            // Action 0 is ACTION_DOWN and action 1 is ACTION_UP, so this pair makes a tap at 1.5r.
            ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, r * 1.5f, y, 0));
            ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, 1, r * 1.5f, y, 0));
            assertEquals(View.GONE, ball.getVisibility());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
            // The main looper must be idled after dismiss before the ball shows as visible again.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, ball.getVisibility());
        }
    }
}
