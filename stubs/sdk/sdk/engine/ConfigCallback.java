// Stand-in for SolarEngine's ConfigCallback (see RemoteConfig): told of the remote settings.
package sdk.engine;

public interface ConfigCallback {
}
