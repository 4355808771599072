// Stand-in for SolarEngine's RemoteConfigSource (see RemoteConfig).
package sdk.engine;

public interface RemoteConfigSource {
}
