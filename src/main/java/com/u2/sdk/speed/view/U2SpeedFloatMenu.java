/*
 * Base dialog for the speed menu: a vertical column with a close button, reporting dismissal to
 * the given listener.
 */
package com.u2.sdk.speed.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;

import com.u2.sdk.util.Util;

public class U2SpeedFloatMenu extends Dialog {

    /**
     * Protected so subclasses can insert rows, as U2SpeedDebugMenu does.
     */
    protected final LinearLayout root;

    public U2SpeedFloatMenu(Context context, OnDismissListener listener) {
        super(context);
        setTitle("变速");
        root = Util.column(context);
        Util.addButton(root, "关闭", v -> dismiss());
        setContentView(root);
        setOnDismissListener(listener);
    }
}
