// Stand-in for SolarEngine's NetworkSenderImpl (see NetworkSender).
package network;

public class NetworkSenderImpl implements NetworkSender {
    public NetworkSenderImpl(boolean debug) {
    }
}
