// Stand-in for SolarEngine's SdkInfo (see com.reyun.solar.engine.config.RemoteConfig): which SDK
// reports.
package util;

public class SdkInfo {
}
