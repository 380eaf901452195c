/*
 * Stores account credentials in a one-table SQLite database with one row per username and returns
 * the most recently saved account for quick login. getInstance hands out one shared helper, save
 * inserts or replaces a row and stamps the current time, and getUserInfoLast reads the newest row.
 */
package com.u2.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.u2.sdk.domain.U2UserInfo;

public class UserLoginInfoDao extends SQLiteOpenHelper {

    private static UserLoginInfoDao instance;

    private UserLoginInfoDao(Context context) {
        // Uses the application context so the singleton does not hold an activity; the schema is
        // version 1.
        super(context.getApplicationContext(), "u2_user.db", null, 1);
    }

    /**
     * Synchronized so concurrent first calls still create only one helper.
     */
    public static synchronized UserLoginInfoDao getInstance(Context context) {
        if (instance == null) {
            instance = new UserLoginInfoDao(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user_login (username TEXT PRIMARY KEY, password TEXT, time INTEGER)");
    }

    /**
     * With the version fixed at 1, there is nothing to migrate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void save(U2UserInfo info) {
        ContentValues values = new ContentValues();
        values.put("username", info.username);
        values.put("password", info.password);
        values.put("time", System.currentTimeMillis());
        // CONFLICT_REPLACE on the username key overwrites an earlier row, so logging in again
        // refreshes that account's password and time.
        getWritableDatabase().insertWithOnConflict("user_login", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public U2UserInfo getUserInfoLast() {
        // Sorting by time descending with a limit of 1 picks the newest row, and
        // try-with-resources closes the cursor.
        try (Cursor c = getReadableDatabase().query("user_login", new String[]{"username", "password"},
                null, null, null, null, "time DESC", "1")) {
            if (!c.moveToFirst()) {
                // Returns null when no account has been saved yet.
                return null;
            }
            U2UserInfo info = new U2UserInfo();
            info.username = c.getString(0);
            info.password = c.getString(1);
            return info;
        }
    }
}
