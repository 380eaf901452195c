/*
 * Detects the phone's vendor and system flavour. The brand checks compare Build.MANUFACTURER or
 * Build.BRAND ignoring case. The other checks read system properties through the hidden
 * SystemProperties class, or ask a vendor BuildEx class for its OS brand, both by reflection.
 * Reflective failures are caught, so on devices without those classes the checks answer false
 * instead of throwing.
 */
package third.device;

import android.os.Build;
import android.text.TextUtils;

public class RomHelper {

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "huawei".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isHonor() {
        return "honor".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isEmui() {
        return !TextUtils.isEmpty(getProp("ro.build.version.emui"));
    }

    public static boolean isMagicUI() {
        return !TextUtils.isEmpty(getProp("ro.build.version.magic"));
    }

    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            return "harmony".equalsIgnoreCase(String.valueOf(buildEx.getMethod("getOsBrand").invoke(null)));
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isHarmonyOs3() {
        // getProp gives "" when the lookup fails, so startsWith gets a string here; a version of
        // "3.0.0" passes and "2.0.0" fails.
        return isHarmonyOs() && getProp("hw_sc.build.platform.version").startsWith("3");
    }

    private static String getProp(String key) {
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            return (String) props.getMethod("get", String.class, String.class).invoke(null, key, "");
        } catch (Throwable e) {
            return "";
        }
    }
}
