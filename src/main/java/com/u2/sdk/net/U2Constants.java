/*
 * Holds the debug and payment flags and the backend endpoint URLs, which setHost derives from one
 * base address.
 */
package com.u2.sdk.net;

public class U2Constants {

    /**
     * Gates Logger output.
     */
    public static boolean IS_DEBUG_MODE = false;
    public static boolean PAY_TYPE_H5 = true;

    public static String URL_INIT;
    public static String URL_LOGIN;
    public static String URL_GET_PAYWAY;
    public static String URL_PAY;
    public static String URL_ROLE;
    public static String URL_LOGOUT;
    public static String URL_CONTACT;
    public static String PAY_H5_URL;

    /**
     * @param host 后台地址, 以 / 结尾
     */
    public static void setHost(String host) {
        // Plain string concatenation: a host ending in api/ gives api/init, and a host without the
        // trailing slash joins init onto its last path segment.
        URL_INIT = host + "init";
        URL_LOGIN = host + "login";
        URL_GET_PAYWAY = host + "payway";
        URL_PAY = host + "pay";
        URL_ROLE = host + "role";
        URL_LOGOUT = host + "logout";
        URL_CONTACT = host + "contact";
        PAY_H5_URL = host + "pay/h5";
    }
}
