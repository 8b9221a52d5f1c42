/*
 * Holds three lists built once at class load: a short list of package names, a longer list of
 * package names that repeats most of the short one, and two regular-expression patterns.
 */
package wifi.guider;

import java.util.ArrayList;

public abstract class WhitelistConfig {

  public static final ArrayList setupWizardPackages;
  public static final ArrayList systemPackages;
  public static final ArrayList ignoredPatterns;

  static {

    ArrayList<String> list = new ArrayList<>();
    setupWizardPackages = list;
    list.add("android");
    setupWizardPackages.add("com.android.systemui");
    setupWizardPackages.add("com.android.settings");
    setupWizardPackages.add("com.sec.android.app.SecSetupWizard");
    setupWizardPackages.add("com.google.android.setupwizard");
    list = new ArrayList<String>();
    systemPackages = list;
    list.add("android");
    systemPackages.add("com.android.systemui");
    systemPackages.add("com.android.settings");
    systemPackages.add("com.sec.android.easysettings");
    systemPackages.add("com.samsung.android.easysetup");
    systemPackages.add("com.sec.android.app.SecSetupWizard");
    systemPackages.add("com.google.android.setupwizard");
    systemPackages.add("com.android.server.wifi.p2p");
    systemPackages.add("com.sec.android.emergencymode.service");
    systemPackages.add("com.samsung.android.app.routines");
    systemPackages.add("com.sec.epdg");
    list = new ArrayList<String>();
    ignoredPatterns = list;
    // Each pattern is anchored with ^ and ends in .*, so it matches any string that starts with
    // its prefix; the unescaped dot in the first pattern matches any character.
    list.add("^samsung.wifi.*");
    ignoredPatterns.add("^android_.*");
  }
}
