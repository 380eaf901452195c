/*
 * Robolectric tests of requestPay. It refuses when logged out, when the server id is empty or when
 * the amount is zero. Otherwise it opens either an H5 web page or the native ChargeActivity,
 * chosen by U2Constants.PAY_TYPE_H5. order builds a valid order, and each test spoils one field of
 * it at a time.
 */
package com.u2.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.u2.sdk.core.model.U2PayParams;
import com.u2.sdk.net.U2Constants;
import com.u2.sdk.ui.ChargeActivity;
import com.u2.sdk.ui.U2PayActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends SdkTestBase {

    private U2PayParams order(String money) {
        U2PayParams params = new U2PayParams();
        params.money = money;
        params.roleid = "r1";
        params.serverid = "s1";
        params.productname = "gems";
        return params;
    }

    @Test
    public void badPayRequestsAreRefused() throws Exception {
        // Logged out, the refusal is only a toast, so the callback list below holds just the two
        // later failures.
        sdk.requestPay(activity, order("6"));
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        logIn();
        U2PayParams params = order("6");
        params.serverid = "";
        sdk.requestPay(activity, params);
        sdk.requestPay(activity, order("0"));
        assertEquals("[pay false serverid不能为空, pay false 金额错误]", callbacks.toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void h5PayOpensPageWithOrder() throws Exception {
        logIn();
        sdk.requestPay(activity, order("6"));
        drain();
        assertEquals("ann", server.last("payway").getString("username"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Uri url = Uri.parse(intent.getStringExtra("url"));
        assertTrue(url.toString().startsWith(U2Constants.PAY_H5_URL + "?infoData="));
        // infoData is URL-safe Base64 of a JSON order, so decoding it recovers the fields the page
        // is given.
        JSONObject info = new JSONObject(new String(Base64.decode(url.getQueryParameter("infoData"), Base64.URL_SAFE)));
        assertEquals("ann 6 gems r1 s1", String.join(" ", info.getString("userName"), info.getString("money"),
                info.getString("productName"), info.getString("roleId"), info.getString("serverId")));
        // The generated order id only has to be longer than 14 characters; its content is not
        // checked.
        assertTrue(info.getString("orderId").length() > 14);

        U2PayActivity page = Robolectric.buildActivity(U2PayActivity.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(intent.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        // The client takes over an alipays: link by returning true and hands it to the system as
        // an ACTION_VIEW intent instead of loading it in the page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "alipays://pay?x=1"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());
    }

    @Test
    public void nativePayIsUnpaidUntilServerSaysPaid() throws Exception {
        logIn();
        // SdkTestBase sets this back to true before every test, so the switch to native pay stays
        // within this test.
        U2Constants.PAY_TYPE_H5 = false;
        sdk.requestPay(activity, order("6"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ChargeActivity screen = Robolectric.buildActivity(ChargeActivity.class, intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // The money string "6" is shown formatted as a float, 6.0.
        assertEquals("金额 : 6.0元", ((TextView) root.getChildAt(1)).getText().toString());
        click(screen.getWindow().getDecorView(), "支付");
        drain();
        assertEquals("gems", server.last("pay").getString("productname"));
        // By default the server reports the order unpaid, so the first tap ends in a failed pay
        // callback and closes the screen.
        assertEquals("[pay false 未支付]", callbacks.toString());
        assertTrue(screen.isFinishing());

        // With paid set, a fresh screen for the same intent reports success as the second
        // callback.
        server.paid = true;
        click(Robolectric.buildActivity(ChargeActivity.class, intent).setup().get().getWindow().getDecorView(), "支付");
        drain();
        assertEquals("pay true 支付成功", callbacks.get(1));
    }
}
