/*
 * Sends a parameter map as one form field holding the URL-safe Base64 of its JSON, and returns the
 * reply body as text, or null on any failure. post blocks the calling thread. requestEncrypt runs
 * post on the shared background thread and delivers the outcome on the main thread through
 * U2HttpCallback.
 */
package com.u2.sdk.util;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class NetUtil {

    private static final NetUtil instance = new NetUtil();

    public static NetUtil getInstance() {
        return instance;
    }

    /**
     * POST data=base64url(参数json), 返回响应内容, 失败返回 null
     */
    public String post(String url, Map<String, Object> map) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Ten-second connect and read limits, so an unresponsive server fails the call instead
            // of holding up the single worker thread and every task queued behind it.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // For example, the map {a=1} becomes {"a":1} and is sent as data=eyJhIjoxfQ==.
            String body = "data=" + Encrypt.base64UrlEncode(new JSONObject(map).toString());
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200, including other 2xx codes, counts as failure, and the
            // body is not read.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                // The body is decoded as UTF-8, whatever charset the response declares.
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            Logger.msg("请求失败 " + url + " : " + e);
            return null;
        } finally {
            if (conn != null) {
                // Runs on every path, so the connection is released after success and failure
                // alike.
                conn.disconnect();
            }
        }
    }

    public void requestEncrypt(String url, Map<String, Object> map, U2HttpCallback<String> cb) {
        // The callback runs on the main thread, whichever thread calls this method.
        Handler main = new Handler(Looper.getMainLooper());
        ThreadPoolManager.getInstance().addTask(() -> {
            String result = post(url, map);
            main.post(() -> {
                if (result != null) {
                    cb.onSuccess(result);
                } else {
                    // Failure is reported as a generic IOException carrying no status or cause.
                    cb.onFail(new IOException("请求失败"));
                }
            });
        });
    }
}
