/*
 * Parses space-separated key=value tokens into a map and reads typed values from it, keeping the
 * raw text for toString.
 */
package wifi.guider;

import android.text.TextUtils;

import java.util.HashMap;

public final class ReportParams
{
  public HashMap params;
  public final String raw;

  public ReportParams(String text) {
    this.params = null;
    this.raw = text;
    HashMap map = new HashMap();
    if ((text != null) && (text.length() != 0)) {
      String[] tokens = text.split(" ");
      if ((tokens != null) && (tokens.length > 0)) {
        for (int i = 0; i < tokens.length; i++)
        {
          // Tokens that don't split into exactly two parts, such as 'a=b=c', 'a=' or 'flag', add
          // nothing; a later duplicate key overwrites an earlier one.
          String[] pair = tokens[i].split("=");
          if ((pair != null) && (pair.length == 2))
            map.put(pair[0], pair[1]);
        }
      }
    }
    this.params = map;
  }

  public final int getRid()
  {
    String str = (String)this.params.get("rid");
    int i = -1;
    // Returns -1 when rid is missing or empty, and also when it fails to parse, because i keeps -1
    // in the catch.
    if ((str == null) || (str.length() == 0))
      return i;
    try
    {
      int j = Integer.parseInt(str);
      i = j;
    }
    catch (NumberFormatException e)
    {
      e.printStackTrace();
    }
    return i;
  }

  public final long getTime()
  {
    long l = -1L;
    String str = (String)this.params.get("time");
    if (TextUtils.isEmpty(str))
      return l;
    try
    {
      l = Long.parseLong(str);
    }
    catch (NumberFormatException e)
    {
      // Unlike getRid, an unparsable time yields 0 while a missing one yields -1.
      e.printStackTrace();
      l = 0L;
    }
    return l;
  }

  public final Object getValue(String key, Object defaultValue)
  {
    if (this.params.containsKey(key))
      try
      {
        String str = (String)this.params.get(key);
        // The type of defaultValue picks the parse: for 'rid=7', default 0 returns Integer 7, 0L
        // returns Long 7 and "" returns "7"; another default type or a parse failure returns
        // defaultValue.
        if ((defaultValue instanceof Integer))
        {
          int i = Integer.parseInt(str);
          return i;
        }
        if ((defaultValue instanceof Long))
        {
          long l = Long.parseLong(str);
          return l;
        }
        if ((defaultValue instanceof String))
          return str;
      }
      catch (NumberFormatException e)
      {
        e.printStackTrace();
      }
    return defaultValue;
  }

  @Override
  public final String toString()
  {
    return this.raw;
  }
}
