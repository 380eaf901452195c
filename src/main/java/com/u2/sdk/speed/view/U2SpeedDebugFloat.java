/*
 * Orange debug variant of the speed ball, labelled 调试 and drawn lower, seven radii down instead of
 * four.
 */
package com.u2.sdk.speed.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class U2SpeedDebugFloat extends U2SpeedFloat {

    public U2SpeedDebugFloat(Context context, AttributeSet attrs) {
        super(context, attrs);
        color = Color.rgb(230, 81, 0);
        word = "调试";
        row = 7;
    }
}
