/*
 * Work and result steps for U2Task: background first, then the main thread.
 */
package com.u2.sdk.util;

public interface U2TaskCore<T> {

    T doInBackground();

    void onPostExecute(T result);
}
