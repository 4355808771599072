// Stand-in for SolarEngine's RemoteConfig (com.reyun.solar.engine), the analytics SDK whose
// vendored part is sdk/engine: the settings its server would send. None reach here.
package com.reyun.solar.engine.config;

public class RemoteConfig {
}
