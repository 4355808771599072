// Stand-in for SolarEngine's Storage (see com.reyun.solar.engine.config.RemoteConfig): the SDK's
// stored data, with the configuration's extra values; nothing is stored here.
package data;

import java.util.Map;

public class Storage {
    public Storage(Map<String, Object> extras) {
    }
}
