/*
 * Forwards login and payment results from the SDK screens to the single U2Callback held by the
 * shared bridge instance. When no callback has been set, results are dropped silently, and
 * setCallback replaces any earlier callback.
 */
package com.u2.sdk.core;

public class U2BridgeDelegate {

    public static final U2BridgeDelegate bridge = new U2BridgeDelegate();
    private U2Callback callback;

    public void setCallback(U2Callback cb) {
        callback = cb;
    }

    public void login(boolean success, String uid, String username, String token, String msg) {
        if (callback != null) {
            callback.onLogin(success, uid, username, token, msg);
        }
    }

    public void pay(boolean success, String msg) {
        if (callback != null) {
            callback.onPay(success, msg);
        }
    }
}
