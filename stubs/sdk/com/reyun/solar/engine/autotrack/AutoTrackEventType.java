// Stand-in for SolarEngine's AutoTrackEventType (see RemoteConfig): the kinds of events the SDK
// could track by itself; the project names none.
package com.reyun.solar.engine.autotrack;

public enum AutoTrackEventType {
}
