// Stand-in for SolarEngine's RequestQueue (see RemoteConfig): the reports waiting to be sent; none
// are sent here.
package sdk.engine;

public class RequestQueue {
}
