// Stand-in for SolarEngine's RemoteStore (see com.reyun.solar.engine.config.RemoteConfig): one of the
// SDK's stores; nothing is kept in it here.
package store;

public class RemoteStore {
}
