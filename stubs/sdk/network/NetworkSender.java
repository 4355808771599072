// Stand-in for SolarEngine's NetworkSender (see com.reyun.solar.engine.config.RemoteConfig): sends
// the reports; nothing is sent here.
package network;

public interface NetworkSender {
}
