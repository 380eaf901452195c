/*
 * Logs to logcat under the tag U2SDK, only while U2Constants.IS_DEBUG_MODE is true.
 */
package com.u2.sdk.util;

import android.util.Log;

import com.u2.sdk.net.U2Constants;

public class Logger {

    public static void msg(String msg) {
        if (U2Constants.IS_DEBUG_MODE) {
            Log.d("U2SDK", msg);
        }
    }
}
