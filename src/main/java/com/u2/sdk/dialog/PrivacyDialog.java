/*
 * Shows the privacy notice with agree and decline buttons built by Util.
 */
package com.u2.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;

import com.u2.sdk.util.Util;

import third.fastkv.FastKV;

/**
 * 隐私弹框: 同意后不再弹出, 不同意则关闭游戏页面
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Activity activity) {
        super(activity);
        setTitle("隐私政策");
        LinearLayout root = Util.column(activity);
        Util.addText(root, "我们会收集设备标识用于登录和支付, 请阅读并同意隐私政策。");
        Util.addButton(root, "同意", v -> {
            // Agreeing stores false under isprivacy in the user_setting FastKV store, then closes
            // the dialog.
            new FastKV.Builder(activity, "user_setting").build().putBoolean("isprivacy", false);
            dismiss();
        });
        Util.addButton(root, "不同意", v -> {
            // Dismisses the dialog before finishing, so it does not outlive its activity.
            dismiss();
            activity.finish();
        });
        setContentView(root);
    }
}
