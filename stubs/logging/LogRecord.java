// Stand-in for the analytics SDK (not available here): one stored log (type 1 "dvc" device, 2 "uix" user interaction).
package logging;

public class LogRecord {
    public String id;
    public String data;
    public long timestamp;
    public int type;
}
