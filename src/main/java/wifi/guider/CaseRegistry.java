/*
 * Maps diagnosis case ids to case-name strings in a table filled once at class load; getCaseName
 * returns null for an unregistered id such as 2.
 */
package wifi.guider;

import java.util.HashMap;

public abstract class CaseRegistry {

  public static final HashMap caseNames;

  static {
    HashMap map = new HashMap();
    caseNames = map;
    map.put(Integer.valueOf(1), "case_wifi_onoff");
    caseNames.put(Integer.valueOf(3), "case_guide_ap_verifier");
    caseNames.put(Integer.valueOf(6), "case_open_roaming");
  }

  public static String getCaseName(int cid) {
    String str = (String) caseNames.get(cid);
    return str;
  }
}
