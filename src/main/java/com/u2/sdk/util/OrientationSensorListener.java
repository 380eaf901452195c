/*
 * Derives landscape or portrait from the first two sensor values and logs on the first reading and
 * on every change after it.
 */
package com.u2.sdk.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 由加速度判断横竖屏, 变化时打日志
 */
public class OrientationSensorListener implements SensorEventListener {

    /**
     * Boxed so that null means no reading yet, which makes the first event always log.
     */
    private Boolean landscape;

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Landscape when x outweighs y: (9.8, 0.3) is landscape and (0.3, 9.8) is portrait.
        boolean now = Math.abs(event.values[0]) > Math.abs(event.values[1]);
        if (landscape == null || landscape != now) {
            landscape = now;
            Logger.msg("屏幕方向 : " + (now ? "横屏" : "竖屏"));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
