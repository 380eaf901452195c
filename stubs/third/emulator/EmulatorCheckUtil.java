// Stand-in for the vendored emulator check: looks for emulator marks in the Build values.
package third.emulator;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class EmulatorCheckUtil {

    private static final EmulatorCheckUtil instance = new EmulatorCheckUtil();
    private static final String[] MARKS = {"generic", "goldfish", "ranchu", "vbox", "sdk_gphone", "emulator"};

    public static EmulatorCheckUtil getSingleInstance() {
        return instance;
    }

    /**
     * The context is ignored; the answer comes only from five Build values and reaches the
     * callback before this returns.
     */
    public void readSysProperty(Context context, EmulatorMapCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("fingerprint", Build.FINGERPRINT);
        map.put("model", Build.MODEL);
        map.put("brand", Build.BRAND);
        map.put("hardware", Build.HARDWARE);
        map.put("product", Build.PRODUCT);
        boolean emulator = false;
        for (String value : map.values()) {
            for (String mark : MARKS) {
                emulator |= value != null && value.toLowerCase(Locale.US).contains(mark);
            }
        }
        callback.findEmulator(emulator, map);
    }
}
