/*
 * Receiver for login and payment outcomes, invoked through U2BridgeDelegate.
 */
package com.u2.sdk.core;

public interface U2Callback {

    void onLogin(boolean success, String uid, String username, String token, String msg);

    void onPay(boolean success, String msg);
}
