// Stand-in for the vendored emulator check's callback.
package third.emulator;

import java.util.Map;

public interface EmulatorMapCallback {

    void findEmulator(boolean isEmulator, Map<String, String> properties);
}
