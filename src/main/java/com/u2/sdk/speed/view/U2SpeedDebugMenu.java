/*
 * Debug menu that shows the device ID and the emulator flag above the inherited close button.
 */
package com.u2.sdk.speed.view;

import android.content.Context;
import android.widget.TextView;

import com.u2.sdk.core.U2SDKService;

import third.device.DeviceHelper;

public class U2SpeedDebugMenu extends U2SpeedFloatMenu {

    public U2SpeedDebugMenu(Context context, OnDismissListener listener) {
        super(context, listener);
        setTitle("调试");
        TextView info = new TextView(context);
        info.setText("设备ID : " + DeviceHelper.getDeviceId() + "\n模拟器 : " + U2SDKService.isEmulator);
        // Index 0 places the info text before the close button that the superclass constructor
        // already added.
        root.addView(info, 0);
    }
}
