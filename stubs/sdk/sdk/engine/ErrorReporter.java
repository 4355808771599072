// Stand-in for SolarEngine's ErrorReporter (see RemoteConfig): told of an init error by its code.
package sdk.engine;

public interface ErrorReporter {
    void report(int errorCode);
}
