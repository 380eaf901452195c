/*
 * Holds SDK-wide session state in static fields that the login, payment, float and network code
 * read and write directly. The Service itself does no work and cannot be bound.
 */
package com.u2.sdk.core;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.u2.sdk.domain.RoleData;
import com.u2.sdk.domain.U2UserInfo;

public class U2SDKService extends Service {

    public static boolean appIsLandscape;
    public static Context context;
    public static String gameId;
    public static String appId;
    /**
     * Starts empty rather than null; U2ChannelTool overwrites it from manifest meta-data.
     */
    public static String agentId = "";
    public static boolean isQuickLogin;
    public static boolean isLogin;
    public static boolean isOpenFloat;
    public static boolean isVeGameEngine;
    public static boolean isEmulator;
    public static U2UserInfo userinfo;
    public static RoleData roleData;
    /**
     * These three fields are filled from the login reply's age_status, isOpenRz and isMustRz, in
     * that order.
     */
    public static int RealNameState;
    public static int RealNameType;
    public static int RealNameForce;
    public static String telephone;
    public static String qq;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding; LoginActivity uses startService instead.
        return null;
    }
}
