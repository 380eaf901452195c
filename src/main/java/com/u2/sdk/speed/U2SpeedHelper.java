/*
 * Set by initApi: true only when the init reply has speed equal to 1.
 */
package com.u2.sdk.speed;

public class U2SpeedHelper {

    public static boolean hasInitOk;
}
