// Stand-in for SolarEngine's ServiceHandle (see RemoteConfig).
package sdk.engine;

public class ServiceHandle {
}
