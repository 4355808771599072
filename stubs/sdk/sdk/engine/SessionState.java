// Stand-in for SolarEngine's SessionState (see RemoteConfig).
package sdk.engine;

public class SessionState {
}
