// Stand-in for SolarEngine's PrefStore (see com.reyun.solar.engine.config.RemoteConfig): the SDK's
// preferences ("is_pre_init" is set by the SDK's pre-init, which the project never runs).
package common;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefStore {
    private static volatile PrefStore instance;

    private final SharedPreferences preferences;

    private PrefStore(Context context) {
        preferences = context.getSharedPreferences("solar_engine", Context.MODE_PRIVATE);
    }

    public static synchronized PrefStore getInstance(Context context) {
        if (instance == null) instance = new PrefStore(context.getApplicationContext());
        return instance;
    }

    /** The stored flag, or the default before getInstance. */
    public static boolean getBoolean(String key, boolean defaultValue) {
        PrefStore store = instance;
        return store == null ? defaultValue : store.preferences.getBoolean(key, defaultValue);
    }
}
