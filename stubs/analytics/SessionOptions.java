// Stand-in for the analytics SDK (not available here): the options a client is set up with.
package analytics;

public class SessionOptions {
    public int bufferSize;
    public boolean autoFlush;
    /** The device id that logs need below mode 2. */
    public String deviceId;
}
