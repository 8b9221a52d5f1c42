/*
 * Fetches the list from WifiManager.getConfiguredNetworks on the first request and returns that
 * same list on later calls.
 */
package wifi.guider;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

public final class ConfiguredNetworkCache {

  public final WifiManager wifiManager;
  public final Object lock = new Object();
  public List cachedNetworks = null;

  public ConfiguredNetworkCache(Context context) {
    super();
    this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
  }

  public final List<WifiConfiguration> getConfiguredNetworks() {
    List list;
    // The lock makes the first fetch happen once across threads; if the manager returns null, the
    // field stays null and the next call fetches again.
    synchronized (this.lock) {
      if (this.cachedNetworks == null) {
        List configuredNetworks = this.wifiManager.getConfiguredNetworks();
        this.cachedNetworks = configuredNetworks;
      }

      list = this.cachedNetworks;
    }

    return list;
  }
}
