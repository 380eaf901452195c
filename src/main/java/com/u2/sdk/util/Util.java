/*
 * Helpers for order IDs, manifest meta-data lookup, and building the SDK's plain vertical screens
 * and dialogs in code.
 */
package com.u2.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class Util {

    /**
     * 订单号: 时间 + 6 位随机数
     */
    public static String getOutTradeNo() {
        // A 14-digit local timestamp followed by a number from 100000 to 999999, giving 20 digits;
        // a random draw of 42 appends 100042. IDs created in the same second differ only in that
        // random part.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + (100000 + new Random().nextInt(900000));
    }

    public static String getMetaData(Context context, String key) {
        try {
            // GET_META_DATA is needed, or metaData comes back null.
            Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            Object value = data == null ? null : data.get(key);
            // Values of any type come back as text, so 5 becomes "5" and true becomes "true"; a
            // missing key or absent meta-data gives null.
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static LinearLayout column(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding is in raw pixels, not dp.
        layout.setPadding(40, 40, 40, 40);
        return layout;
    }

    /**
     * Added views use the parent's context and are appended in call order.
     */
    public static void addText(ViewGroup parent, String text) {
        TextView tv = new TextView(parent.getContext());
        tv.setText(text);
        parent.addView(tv);
    }

    public static void addButton(ViewGroup parent, String text, View.OnClickListener listener) {
        Button button = new Button(parent.getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        parent.addView(button);
    }
}
