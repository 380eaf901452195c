/*
 * launch packs url and isPay into the intent, and onCreate reads them back to load the page in a
 * JavaScript-enabled WebView.
 */
package com.u2.sdk.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import third.toast.U2Toast;

/**
 * H5 页面; 支付时非 http(s) 链接交给系统打开支付应用
 */
public class U2PayActivity extends Activity {

    public static void launch(Activity activity, String url, boolean isPay) {
        Intent intent = new Intent(activity, U2PayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isPay", isPay);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isPay = getIntent().getBooleanExtra("isPay", false);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the link itself: every link when not
                // paying, and when paying, any link starting with http, which also covers https.
                if (!isPay || url.startsWith("http")) {
                    return false;
                }
                try {
                    // Other schemes go to the system as an ACTION_VIEW intent.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // No app handles the scheme: show a toast and stay on the page.
                    new U2Toast().showShort("未安装支付应用");
                }
                // True tells the WebView not to load this link itself.
                return true;
            }
        });
        setContentView(webView);
        // The client is set before loading, so the first redirect is already filtered.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
