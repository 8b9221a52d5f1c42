/*
 * Wraps the guider_pref SharedPreferences: the constructor records the current version, and the
 * methods lazily load the on/off package set and store an auth-failure count.
 */
package wifi.guider;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class GuiderPrefs {

  public final SharedPreferences prefs;
  public Set onoffPackages = null;

  public GuiderPrefs(Context context) {
    this.prefs = context.getSharedPreferences("guider_pref", Context.MODE_PRIVATE);
    context.getContentResolver();

    // A stored version of 3 writes nothing; any other value, including the default 0 on first run,
    // is logged and replaced with 3.
    int storedVersion = prefs.getInt("active_version", 0);
    int currentVersion = 3;
    if( storedVersion == 3 ){
      return;
    }

    Log.i("WifiGuiderSettings", "Wi-Fi Guider version is changed, prev:" + storedVersion + " curr:" + currentVersion);
    SharedPreferences.Editor editor = this.prefs.edit();
    editor.putInt("active_version", currentVersion);
    editor.apply();
  }


  public final void loadOnOffPackages() {
    HashSet defaultValue;
    // Reads only once; later calls keep the set already held even if the preference changes.
    if(this.onoffPackages == null) {
      defaultValue = new HashSet();
      this.onoffPackages = this.prefs.getStringSet("onoff_packages", defaultValue);
      Log.d("WifiGuiderSettings", "loaded " + this.onoffPackages.toString());
    }
  }

  public final void setOpenRoamingAuthFailCount(int count) {
    SharedPreferences.Editor editor = this.prefs.edit();
    editor.putInt("open_roaming_auth_fail_count", count);
    // apply makes the count visible to this SharedPreferences at once and writes it to disk later.
    editor.apply();
  }
}
