/*
 * Shared Robolectric base for the SDK tests. Before each test it wipes the SDK's static state by
 * reflection and starts the server. It then points the manifest meta-data at that server and makes
 * the game's start-up calls, application first and activity second. It also serves as the
 * U2Callback, turning each callback into one string in callbacks. Its helpers drive the UI by
 * button text and wait for background work.
 */
package com.u2.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.u2.sdk.core.*;
import com.u2.sdk.core.model.U2InitParams;
import com.u2.sdk.db.UserLoginInfoDao;
import com.u2.sdk.floatwindow.FloatViewImpl;
import com.u2.sdk.net.U2Constants;
import com.u2.sdk.speed.U2SpeedHelper;
import com.u2.sdk.ui.LoginActivity;
import com.u2.sdk.util.ThreadPoolManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.U2StubServer;
import third.device.DeviceHelper;

/** Resets the SDK's statics, starts the stand-in server and makes the game's start-up calls. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase implements U2Callback {

    protected final U2StubServer server = new U2StubServer();
    protected final List<String> callbacks = new ArrayList<>();
    protected final U2SDKDelegate sdk = U2SDKDelegate.get();
    protected Application app;
    protected Activity activity;

    @Before
    public void startGame() throws Exception {
        for (Class<?> c : new Class<?>[]{U2SDKCore.class, U2SDKService.class, U2SpeedHelper.class,
                U2Constants.class, UserLoginInfoDao.class, FloatViewImpl.class, DeviceHelper.class}) {
            for (Field f : c.getDeclaredFields()) {
                // Only static non-final fields are reset. Booleans get false and ints get 0; any
                // other primitive type would make set throw on the null it receives.
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(null, f.getType() == boolean.class ? false : f.getType() == int.class ? 0 : null);
                }
            }
        }
        set(U2SDKCore.class, null, "isfirst", true);
        U2SDKService.agentId = "";
        // H5 pay is the default for every test; PayTest turns it off for native pay.
        U2Constants.PAY_TYPE_H5 = true;
        sdk.hasInitSuccess = false;
        set(U2SDKDelegate.class, sdk, "core", null);
        set(U2SDKDelegate.class, sdk, "listener", null);
        sdk.application = null;
        // The server must be running first, because its url() becomes U2_HOST in the meta-data.
        server.start();
        app = RuntimeEnvironment.getApplication();
        // U2_CHANNEL goes into the same bundle that is already attached to the app, so StartupTest
        // reads c7 as the agent id.
        metaData(app, server.url()).putString("U2_CHANNEL", "c7");
        sdk.registerCallback(this);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The application must come before the activity: StartupTest shows that onActivityCreate
        // throws while application is null.
        sdk.onApplicationCreate(app);
        sdk.onActivityCreate(activity);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Override
    public void onLogin(boolean success, String uid, String username, String token, String msg) {
        callbacks.add("login " + success + " " + uid + " " + username + " " + token + " " + msg);
    }

    @Override
    public void onPay(boolean success, String msg) {
        callbacks.add("pay " + success + " " + msg);
    }

    /** The manifest meta-data the SDK reads: U2_HOST, and U2_CLOUD true. */
    public static Bundle metaData(Application app, String host) {
        Bundle meta = new Bundle();
        meta.putString("U2_HOST", host);
        meta.putBoolean("U2_CLOUD", true);
        // Writes straight into Robolectric's package info, so later reads of the app's metaData
        // see U2_HOST and U2_CLOUD.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        return meta;
    }

    protected static void set(Class<?> c, Object target, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    /** Waits for the SDK's pool thread, then runs what it posted to the main thread. */
    public static void drain() throws InterruptedException {
        // Each round queues a marker task on the SDK pool, waits up to 20 seconds for it to run,
        // then runs the main looper. The second round covers pool work that main-thread code
        // queues during the first. The await result is ignored, so after a timeout the round goes
        // on anyway.
        for (int i = 0; i < 2; i++) {
            CountDownLatch done = new CountDownLatch(1);
            ThreadPoolManager.getInstance().addTask(done::countDown);
            done.await(20, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps the button that shows text. */
    public static void click(View view, String text) {
        // Depth-first search that clicks every Button whose text matches exactly, not just the
        // first one found.
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Opens the login screen, fills account and password and taps 登录. */
    public static LoginActivity login(Intent intent, String account, String password) throws InterruptedException {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Expects the layout root to hold the account field at index 0 and the password field at
        // index 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText(account);
        ((EditText) root.getChildAt(1)).setText(password);
        click(root, "登录");
        drain();
        return screen;
    }

    protected void init() throws InterruptedException {
        U2InitParams params = new U2InitParams();
        params.gameID = 11;
        params.appID = 22;
        sdk.requestInit(params, true);
        drain();
    }

    protected void logIn() throws Exception {
        init();
        login(new Intent(app, LoginActivity.class), "ann", "pw");
        // Cleared so each test's callbacks and started services hold only what happens after
        // login.
        callbacks.clear();
        shadowOf(app).clearStartedServices();
    }
}
