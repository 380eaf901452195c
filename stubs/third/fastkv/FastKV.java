// Stand-in for the vendored FastKV store: the same calls, kept in SharedPreferences.
package third.fastkv;

import android.content.Context;
import android.content.SharedPreferences;

public class FastKV {

    private final SharedPreferences prefs;

    private FastKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static class Builder {
        private final Context context;
        private final String name;

        public Builder(Context context, String name) {
            this.context = context;
            this.name = name;
        }

        public FastKV build() {
            // Values go to SharedPreferences under this name rather than FastKV's own file format.
            return new FastKV(context.getSharedPreferences(name, Context.MODE_PRIVATE));
        }
    }
}
