/*
 * Copies the U2_CHANNEL manifest meta-data into U2SDKService.agentId; without that entry agentId
 * keeps its previous value, which starts out empty.
 */
package com.u2.sdk.core;

import android.app.Activity;

import com.u2.sdk.util.Util;

public class U2ChannelTool {

    public static void read(Activity activity) {
        String channel = Util.getMetaData(activity, "U2_CHANNEL");
        if (channel != null) {
            U2SDKService.agentId = channel;
        }
    }
}
