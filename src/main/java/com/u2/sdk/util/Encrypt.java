/*
 * Encodes UTF-8 text as URL-safe Base64 on one line, with padding kept.
 */
package com.u2.sdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Encrypt {

    public static String base64UrlEncode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
