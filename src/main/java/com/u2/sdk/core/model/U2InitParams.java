/*
 * Checks the game and app IDs before init. The first non-positive ID gives false with a message
 * naming it; otherwise the result is true with an empty message.
 */
package com.u2.sdk.core.model;

public class U2InitParams {

    public int gameID;
    public int appID;

    public U2Pair<Boolean, String> checkResult() {
        if (gameID <= 0) {
            return new U2Pair<>(false, "gameID错误");
        }
        if (appID <= 0) {
            return new U2Pair<>(false, "appID错误");
        }
        return new U2Pair<>(true, "");
    }
}
