// Stand-in for SolarEngine's AppLifecycle (see com.reyun.solar.engine.config.RemoteConfig): the
// app going to the front or the back, which is not reported here.
package lifecycle;

import android.content.Context;

public final class AppLifecycle {
    private static final AppLifecycle INSTANCE = new AppLifecycle();

    public static AppLifecycle getInstance() {
        return INSTANCE;
    }

    public void register(Context context) {
    }
}
