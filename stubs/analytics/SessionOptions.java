// Stand-in for the analytics SDK (not available here): the options a client is set up with.
package analytics;

public class SessionOptions {
    public int bufferSize;
    public boolean autoFlush;
}
