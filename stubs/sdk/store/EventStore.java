// Stand-in for SolarEngine's EventStore (see com.reyun.solar.engine.config.RemoteConfig): one of the
// SDK's stores; nothing is kept in it here.
package store;

public class EventStore {
}
