/*
 * Checks that DebugLog writes under one tag built from the source. A LogSource with version v2,
 * prefix Guide and log tag Net should produce the tag v2Guide.Net.
 */
package app.logging;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import logsource.LogSource;

@RunWith(RobolectricTestRunner.class)
public class DebugLogTest {

    @Test
    public void messagesGoOutUnderTheSourcesTag() {
        LogSource source = new LogSource() {
            public String getVersion() { return "v2"; }
            public String getPrefix() { return "Guide"; }
            public String getLogTag() { return "Net"; }
        };
        ShadowLog.clear();
        DebugLog.logError(source, "bad");
        DebugLog.logInfo(source, "info");
        DebugLog.logDebug(source, "debug");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("v2Guide.Net");
        // Debug messages only go out when DebugLog.debuggable is set, so either 2 or 3 entries are
        // expected.
        int expected = DebugLog.debuggable ? 3 : 2;
        assertEquals(expected, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("info", logs.get(1).msg);
    }
}
