/*
 * Result listener for NetUtil.requestEncrypt, called on the main thread.
 */
package com.u2.sdk.util;

public interface U2HttpCallback<T> {

    void onSuccess(T result);

    void onFail(Exception e);
}
