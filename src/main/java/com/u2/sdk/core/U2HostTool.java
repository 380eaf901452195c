/*
 * Points every backend URL in U2Constants at the U2_HOST meta-data value; without that entry the
 * URLs are left unchanged.
 */
package com.u2.sdk.core;

import android.app.Application;

import com.u2.sdk.net.U2Constants;
import com.u2.sdk.util.Util;

public class U2HostTool {

    public static void init(Application app) {
        String host = Util.getMetaData(app, "U2_HOST");
        if (host != null) {
            U2Constants.setHost(host);
        }
    }
}
