// Stand-in for SolarEngine's EngineManager (see RemoteConfig): starts the engine after init;
// there is no engine to start here.
package sdk.engine;

public final class EngineManager {
    private static final EngineManager INSTANCE = new EngineManager();

    public static EngineManager getInstance() {
        return INSTANCE;
    }

    public void start() {
    }
}
