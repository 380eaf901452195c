/*
 * Robolectric tests of start-up: reading the manifest meta-data, the one-time privacy dialog,
 * sensor registration, call order, the permission request, crash logging, init requests, emulator
 * detection and device-id priority. freshCore clears U2SDKCore's static instance so that
 * getInstance builds a new core, which lets a test watch its set-up a second time.
 */
package com.u2.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.hardware.SensorManager;
import android.os.Build;
import android.provider.Settings;

import com.u2.sdk.core.U2SDKCore;
import com.u2.sdk.core.U2SDKService;
import com.u2.sdk.core.model.U2InitParams;
import com.u2.sdk.net.U2Constants;
import com.u2.sdk.speed.U2SpeedHelper;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import third.device.DeviceHelper;
import third.fastkv.FastKV;

public class StartupTest extends SdkTestBase {

    private U2SDKCore freshCore(Activity activity) throws Exception {
        set(U2SDKCore.class, null, "instance", null);
        return U2SDKCore.getInstance(activity);
    }

    @Test
    public void startUpReadsSettingsAndAsksPrivacyOnce() throws Exception {
        // URL_INIT is the U2_HOST from metaData with init appended.
        assertEquals(server.url() + "init", U2Constants.URL_INIT);
        // U2_CLOUD true in the meta-data is expected to set isVeGameEngine.
        assertTrue(U2SDKService.isVeGameEngine);
        assertEquals("c7", U2SDKService.agentId);
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Not cancelable, so back or an outside touch cannot close the dialog; only its buttons
        // can.
        assertFalse(shadowOf(privacy).isCancelable());
        click(privacy.getWindow().getDecorView(), "同意");
        assertFalse(privacy.isShowing());
        // The default is true, so reading false proves that agreeing wrote isprivacy to the
        // user_setting store.
        assertFalse(new FastKV.Builder(app, "user_setting").build().getBoolean("isprivacy", true));

        // The dialog record is reset and isfirst is true again, so only the stored choice keeps
        // the new core from asking.
        ShadowDialog.reset();
        set(U2SDKCore.class, null, "isfirst", true);
        freshCore(activity);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void activityCreatedAgainKeepsOneSensorListener() {
        // A second onActivityCreate must not register a second sensor listener.
        sdk.onActivityCreate(activity);
        assertEquals(1, shadowOf(app.getSystemService(SensorManager.class)).getListeners().size());
    }

    @Test
    public void refusingPrivacyClosesTheGame() {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意");
        // Refusing finishes the activity that was passed to onActivityCreate.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startUpCallsOutOfOrderThrow() {
        assertThrows(RuntimeException.class, () -> sdk.onApplicationCreate(null));
        sdk.application = null;
        assertThrows(RuntimeException.class, () -> sdk.onActivityCreate(activity));
    }

    @Test
    public void permissionCheckAsksForPhoneStateOnlyWhenNotGranted() throws Exception {
        U2SDKCore.getInstance(activity).permissionCheck();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        Activity granted = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A new activity is used because the first one already recorded a request.
        freshCore(granted).permissionCheck();
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void crashIsWrittenToFileAndHandedOn() throws Exception {
        Throwable[] handedOn = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // A recording handler is installed before the core is built, so whatever the core installs
        // can pass the crash on to it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
        freshCore(activity);
        Exception crash = new IllegalStateException("boom");
        // The handler is called directly instead of throwing, so the test thread keeps running.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        // Restored before the asserts, so a failing assert does not leave the core's handler in
        // place for later tests.
        Thread.setDefaultUncaughtExceptionHandler(before);
        // Crash logs are files in the app's files directory whose names start with crash_; the
        // first one found is read.
        File[] logs = app.getFilesDir().listFiles((dir, name) -> name.startsWith("crash_"));
        assertTrue(new String(Files.readAllBytes(logs[0].toPath())).contains("IllegalStateException: boom"));
        assertSame(crash, handedOn[0]);
    }

    @Test
    public void initSendsDeviceAndFollowsServer() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-7");
        init();
        JSONObject sent = server.last("init");
        // Only gameid, appid and deviceid are compared; any other fields sent with init are
        // ignored.
        assertEquals("{\"gameid\":11,\"appid\":22,\"deviceid\":\"android-7\"}", new JSONObject(sent, new String[]{"gameid", "appid", "deviceid"}).toString());
        // The server's init reply is expected to turn on the float, the speed helper and debug
        // mode.
        assertTrue(sdk.hasInitSuccess && U2SDKService.isOpenFloat && U2SpeedHelper.hasInitOk);
        assertFalse(U2SDKService.isEmulator);
        assertTrue(U2Constants.IS_DEBUG_MODE);

        // A second init, even with empty params, is refused with a toast and sends nothing, so
        // server.last still returns the same object.
        sdk.requestInit(new U2InitParams(), true);
        drain();
        assertSame(sent, server.last("init"));
        assertEquals("请不要重复初始化.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badInitParamsSendNothing() throws Exception {
        U2InitParams params = new U2InitParams();
        params.gameID = 11;
        // appID is left unset, so the params count as invalid, nothing is sent and init stays
        // unsuccessful.
        sdk.requestInit(params, false);
        drain();
        assertNull(server.last("init"));
        assertFalse(sdk.hasInitSuccess);
    }

    @Test
    public void emulatorBuildIsDetected() throws Exception {
        ShadowBuild.setHardware("goldfish");
        init();
        assertTrue(U2SDKService.isEmulator);
    }

    @Test
    public void deviceIdsFollowPriorityAndHuaweiFallsBack() throws Exception {
        // With MANUFACTURER set to HUAWEI and no OAID or IMEI yet, getDeviceId falls back to the
        // Android id.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "HUAWEI");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-7");
        DeviceHelper.init(activity);
        drain();
        assertFalse(DeviceHelper.mGUID.isEmpty());
        assertEquals("android-7", DeviceHelper.getDeviceId());
        assertFalse(DeviceHelper.isDebugMachine());
        // Each assignment overrides the earlier answer, so the priority is IMEI, then OAID, then
        // Android id.
        DeviceHelper.mOAID = "oaid-1";
        assertEquals("oaid-1", DeviceHelper.getDeviceId());
        DeviceHelper.mIMEI = "imei-1";
        assertEquals("imei-1", DeviceHelper.getDeviceId());
    }
}
