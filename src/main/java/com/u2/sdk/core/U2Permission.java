/*
 * Asks for phone-state permission on API level M and later when it has not been granted yet.
 */
package com.u2.sdk.core;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class U2Permission {

    public static void requestPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1; the answer arrives in the activity's onRequestPermissionsResult, and
            // on older releases the permission is granted at install.
            activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }
    }
}
