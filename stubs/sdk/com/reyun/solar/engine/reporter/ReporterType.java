// Stand-in for SolarEngine's ReporterType (see RemoteConfig): where events are reported.
package com.reyun.solar.engine.reporter;

public enum ReporterType {
    REPORTER_TYPE_DEFAULT
}
