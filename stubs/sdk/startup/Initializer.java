// Stand-in for SolarEngine's Initializer (see com.reyun.solar.engine.config.RemoteConfig): the
// SDK's own start-up work, of which none is needed here.
package startup;

public final class Initializer {
    private Initializer() {
    }

    public static void init() {
    }
}
