/*
 * Sets U2SDKService.isVeGameEngine from U2_CLOUD meta-data; a missing value or anything other than
 * "true" gives false.
 */
package com.u2.sdk.core;

import android.app.Application;

import com.u2.sdk.util.Util;

public class U2CloudTool {

    public static void init(Application app) {
        U2SDKService.isVeGameEngine = Boolean.parseBoolean(Util.getMetaData(app, "U2_CLOUD"));
    }
}
