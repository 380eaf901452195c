/*
 * Mutable two-value holder, used here for (ok, message) check results.
 */
package com.u2.sdk.core.model;

public class U2Pair<F, S> {

    public F first;
    public S second;

    public U2Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
