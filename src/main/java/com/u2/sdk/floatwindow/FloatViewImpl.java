/*
 * Shows a small "U2" label in the top-left corner of the current activity's window; tapping it
 * toasts the support phone number and QQ held in U2SDKService. getInstance records the target
 * activity, ShowFloat builds or reuses the label there, and hidFloat hides it. getInstance must be
 * called before ShowFloat, or ShowFloat does nothing.
 */
package com.u2.sdk.floatwindow;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.u2.sdk.core.U2SDKService;

import third.toast.U2Toast;

/**
 * 登录后的 "U2" 浮点, 点击显示客服联系方式
 */
public class FloatViewImpl {

    private static FloatViewImpl instance;
    /**
     * Static and shared across activities; rebuilt when the recorded activity changes.
     */
    private static TextView floatView;
    private Activity activity;

    public static FloatViewImpl getInstance(Activity activity) {
        if (instance == null) {
            instance = new FloatViewImpl();
        }
        // Overwritten on every call, so ShowFloat targets the latest activity.
        instance.activity = activity;
        return instance;
    }

    public static void ShowFloat() {
        if (instance == null) {
            return;
        }
        Activity activity = instance.activity;
        // A label from another activity is replaced, not moved; the old view stays attached to
        // that activity's window.
        if (floatView == null || floatView.getContext() != activity) {
            floatView = new TextView(activity);
            floatView.setText("U2");
            floatView.setTextColor(Color.WHITE);
            floatView.setBackgroundColor(Color.rgb(46, 125, 50));
            floatView.setPadding(24, 16, 24, 16);
            // Contact values are read at tap time, so they show the latest contact reply; unset
            // values print as null.
            floatView.setOnClickListener(v -> new U2Toast().showLong(
                    "客服电话 : " + U2SDKService.telephone + "\n客服QQ : " + U2SDKService.qq));
            ((ViewGroup) activity.getWindow().getDecorView()).addView(floatView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        }
        floatView.setVisibility(View.VISIBLE);
    }

    public static void hidFloat() {
        if (floatView != null) {
            // GONE keeps the view attached, so ShowFloat can make it visible again without
            // rebuilding it.
            floatView.setVisibility(View.GONE);
        }
    }
}
