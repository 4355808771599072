// Stand-in for SolarEngine's InitState (see RemoteConfig): whether the last init succeeded.
package sdk.engine;

public final class InitState {
    private static final InitState INSTANCE = new InitState();

    public volatile boolean initSuccess;

    public static InitState getInstance() {
        return INSTANCE;
    }
}
