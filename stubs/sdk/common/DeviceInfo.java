// Stand-in for SolarEngine's DeviceInfo (see com.reyun.solar.engine.config.RemoteConfig): the id
// the SDK reports the device under, one per install of the stand-in (per process here).
package common;

import java.util.UUID;

public final class DeviceInfo {
    private static final String DEVICE_ID = UUID.randomUUID().toString();

    private DeviceInfo() {
    }

    public static String getDeviceId() {
        return DEVICE_ID;
    }
}
