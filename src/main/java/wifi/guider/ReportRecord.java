/*
 * Holds one report as category, severity, timestamp and a string map, and converts it to and from
 * the line timestamp,category,severity,"k=v;k=v". put escapes commas, semicolons, equals signs and
 * quotes inside values, and getString undoes this, so values cannot break that line. Keys
 * containing ';', '=' or ',' are rejected instead. An array is stored as a size key plus one key
 * per index.
 */
package wifi.guider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ReportRecord
{
  public final int category;
  public final HashMap data;
  public boolean parsed;
  public final int severity;
  public final long timestamp;

  public ReportRecord(int category, int severity, long timestamp)
  {
    this.data = new HashMap();
    this.category = category;
    this.severity = severity;
    // A timestamp of 0 stands for the current time, so callers can pass 0 to stamp the record when
    // it is created.
    if (timestamp == 0L)
      timestamp = System.currentTimeMillis();
    this.timestamp = timestamp;
  }

  public ReportRecord(String record)
  {
    this.data = new HashMap();
    int category = 0;
    int severity = 0;
    long timestamp = 0L;
    String[] fields;
    // Input without exactly four comma fields leaves the numbers at 0 and data empty. A field that
    // fails to parse skips the fields after it, which stay 0, and the body is not parsed.
    if ((record != null) && (record.length() > 0) && ((fields = record.split(",")).length == 4))
    {
      try
      {
        timestamp = Long.parseLong(fields[0]);
        category = Integer.parseInt(fields[1]);
        severity = Integer.parseInt(fields[2]);
        parse(fields[3]);
      }
      catch (NumberFormatException e)
      {
        e.printStackTrace();
      }
    }
    this.category = category;
    this.severity = severity;
    this.timestamp = timestamp;
  }

  public final void parse(String text) {
    this.parsed = true;
    if ((text != null) && (text.length() != 0)) {
      String body = "";
      if (text.length() > 0) {
        body = text;
        int length = text.length();
        // Strips surrounding quotes
        if ((length > 1) && (text.charAt(0) == '"') && (text.charAt(length - 1) == '"'))
          body = text.substring(1, length - 1);
      }
      // Entries that don't split into two parts, such as 'a' or 'a=', are dropped; passing true
      // lets back in keys with a backslash, as getStringArray writes.
      String[] entries = body.split(";");
      for (String entry : entries) {
        String[] pair = entry.split("=");
        if (pair.length == 2)
          put(pair[0], pair[1], true);
      }
    }
  }

  public final String getString(String key)
  {
    String str = (String)this.data.get(key);
    if (str == null)
      return null;
    // Undoes put's escapes; a value put as 'a,b' is stored as 'a\.b' and returned as 'a,b'.
    if (str.contains("\\."))
      str = str.replace("\\.", ",");
    if (str.contains("\\!"))
      str = str.replace("\\!", ";");
    if (str.contains("\\:"))
      str = str.replace("\\:", "=");
    if (str.contains("\\'"))
      str = str.replace("\\'", "\"");
    return str;
  }

  public final int getInt(int defaultValue, String key) {

    try {
      String str = (String)this.data.get(key);
      if (str == null)
        return defaultValue;
      int i = Integer.parseInt(str);
      defaultValue = i;
    }
    catch (NumberFormatException e)
    {
      e.printStackTrace();
    }
    return defaultValue;
  }

  public String serialize()
  {
    if (this.data.size() == 0)
      throw new IllegalArgumentException("mData has at least 1 item");
    // Entry order follows HashMap iteration and is not fixed; timestamp 5, category 1, severity 2
    // and x=y give 5,1,2,"x=y".
    StringBuilder header = new StringBuilder().append(this.timestamp).append(",").append(this.category).append(",").append(this.severity).append(",");
    StringBuilder body = new StringBuilder("\"");
    Iterator iterator = this.data.entrySet().iterator();
    int i = 1;
    while (true)
    {
      if (!iterator.hasNext())
        return header.append(body.append("\"").toString()).toString();
      Map.Entry entry = (Map.Entry)iterator.next();
      // i is 1 only before the first entry, so ';' goes between entries and never in front.
      if (i == 0)
        body.append(";");
      body.append((String)entry.getKey());
      body.append("=");
      body.append((String)entry.getValue());
      i = 0;
    }
  }

  public final String[] getStringArray(String key) {
    // Needs a size key above zero, else returns null; size 2 reads key\indexOf\0 and
    // key\indexOf\1, and a missing index leaves a null slot.
    int i = getInt(-1, key + "\\size");
    if (i <= 0)
      return null;
    String[] values = new String[i];
    int j = 0;
    while (true)
    {
     if (j >= values.length)
        return values;
      values[j] = getString(key + "\\indexOf\\" + j);
      j+=1;
    }
  }

  public final boolean put(String key, String value, boolean allowBackslash)
  {
    if ((key == null) || (key.length() == 0))
      throw new IllegalArgumentException("not allow to add empty text");
    // A null or empty value is not stored and returns false, while an empty key throws.
    if ((value == null) || (value.length() == 0))
      return false;
    if ((key.contains(";")) || (key.contains("=")) || (key.contains(",")) || ((!allowBackslash) && (key.contains("\\"))))
      throw new IllegalArgumentException("invalid key or value string\nallow alphabet, number and underscore only");
    String str = value;
    if (value.contains(","))
      str = value.replace(",", "\\.");
    value = str;
    if (str.contains(";"))
      value = str.replace(";", "\\!");
    str = value;
    if (value.contains("="))
      str = value.replace("=", "\\:");
    value = str;
    if (str.contains("\""))
      value = str.replace("\"", "\\'");
    this.data.put(key, value);
    return true;
  }
}
