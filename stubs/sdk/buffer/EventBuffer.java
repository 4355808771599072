// Stand-in for SolarEngine's EventBuffer (see com.reyun.solar.engine.config.RemoteConfig): the
// events tracked before init, flushed once init succeeds; nothing tracks events before init here.
package buffer;

public class EventBuffer {
    public boolean isPending() {
        return false;
    }

    public void flush() {
    }
}
