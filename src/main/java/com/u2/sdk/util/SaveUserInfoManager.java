/*
 * Writes string values into the private u2_user_info preferences file.
 */
package com.u2.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveUserInfoManager {

    private final SharedPreferences prefs;

    private SaveUserInfoManager(Context context) {
        prefs = context.getSharedPreferences("u2_user_info", Context.MODE_PRIVATE);
    }

    public static SaveUserInfoManager getInstance(Context context) {
        // Builds a new wrapper on every call; the platform returns the same SharedPreferences
        // object for a given name.
        return new SaveUserInfoManager(context);
    }

    public void save(String key, String value) {
        // apply writes to disk asynchronously and reports no failure.
        prefs.edit().putString(key, value).apply();
    }
}
