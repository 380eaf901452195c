/*
 * Checks that the required payment fields are filled in and reports the first empty one by name.
 */
package com.u2.sdk.core.model;

import android.text.TextUtils;

public class U2PayParams {

    public String money;
    public String roleid;
    public String serverid;
    public String productname;
    public String productdesc;
    public String attach;

    public U2Pair<Boolean, String> checkResult() {
        // Each value is paired with its name so the error can name the field, and fields are
        // checked in this order: with money and roleid both empty, money is reported. Null and ""
        // both count as empty. productdesc and attach are optional.
        String[][] required = {{"money", money}, {"roleid", roleid}, {"serverid", serverid}, {"productname", productname}};
        for (String[] field : required) {
            if (TextUtils.isEmpty(field[1])) {
                return new U2Pair<>(false, field[0] + "不能为空");
            }
        }
        return new U2Pair<>(true, "");
    }
}
