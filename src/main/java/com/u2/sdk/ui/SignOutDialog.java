/*
 * Tells the player they are logged out and offers to log in again; the dialog dismisses itself
 * before U2SDKCore.getInstance(activity).showLogin opens the login screen.
 */
package com.u2.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;

import com.u2.sdk.core.U2SDKCore;
import com.u2.sdk.util.Util;

public class SignOutDialog extends Dialog {

    public SignOutDialog(Activity activity) {
        super(activity);
        LinearLayout root = Util.column(activity);
        Util.addText(root, "已退出登录");
        Util.addButton(root, "重新登录", v -> {
            dismiss();
            U2SDKCore.getInstance(activity).showLogin(activity);
        });
        setContentView(root);
    }
}
