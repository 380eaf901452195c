/*
 * Shows a product and its price from the launching intent's extras. Pressing pay posts every extra
 * plus a new order ID to the pay endpoint in the background. The result goes to the game through
 * U2BridgeDelegate, and then the screen closes.
 */
package com.u2.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.u2.sdk.core.U2BridgeDelegate;
import com.u2.sdk.net.U2HttpApi;
import com.u2.sdk.util.U2Task;
import com.u2.sdk.util.U2TaskCore;
import com.u2.sdk.util.Util;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import third.toast.U2Toast;

public class ChargeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry extras, since getExtras returns null when there are none.
        Bundle extras = getIntent().getExtras();
        // The displayed amount is money times discount, with discount defaulting to 1.0: money 10
        // and discount 0.8 show 8.0元. Both must be stored as doubles, otherwise money reads as
        // 0.0.
        double amount = extras.getDouble("money") * extras.getDouble("discount", 1.0);
        LinearLayout root = Util.column(this);
        Util.addText(root, "商品 : " + extras.getString("productname"));
        Util.addText(root, "金额 : " + amount + "元");
        Util.addButton(root, "支付", v -> pay(extras));
        setContentView(root);
    }

    private void pay(Bundle extras) {
        Map<String, Object> order = new HashMap<>();
        // Every extra, including money and discount, goes into the order unchanged; the server
        // gets the raw values, not the displayed amount.
        for (String key : extras.keySet()) {
            order.put(key, extras.get(key));
        }
        // Added after the extras, so it overrides any orderid extra.
        order.put("orderid", Util.getOutTradeNo());
        new U2Task<JSONObject>(new U2TaskCore<JSONObject>() {
            @Override
            public JSONObject doInBackground() {
                return U2HttpApi.getInstance(ChargeActivity.this).pay(order);
            }

            @Override
            public void onPostExecute(JSONObject result) {
                // A null reply means a network failure; a reply counts as paid only when code is
                // 1.
                boolean success = result != null && result.optInt("code") == 1;
                String msg = result == null ? "网络异常" : result.optString("msg");
                // The game hears the result before the screen closes; failures are also shown as a
                // toast.
                U2BridgeDelegate.bridge.pay(success, msg);
                if (!success) {
                    new U2Toast().showShort(msg);
                }
                // Closes after both success and failure.
                finish();
            }
        }).execute();
    }
}
