// Stand-in for an outside library's log source, which names the log tag.
package logsource;

public interface LogSource {
    String getVersion();

    String getPrefix();

    String getLogTag();
}
