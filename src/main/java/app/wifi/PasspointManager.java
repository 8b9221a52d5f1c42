/*
 * Installs and checks a Passpoint profile for one fixed FQDN, using the WifiManager reached
 * through ConfiguredNetworkCache. The first constructor seeds one RcoiEntry with three roaming
 * consortium OIs. The enabled flag decides whether getEnabledEntries returns that entry.
 * addOrUpdateNetworks copies a stored profile or builds a new one, removes the old one, attaches a
 * TTLS credential and saves the result. isNetworkSaved calls getNetworkKeys to fill the
 * FQDN-to-count map, then compares the stored profiles with it. A second constructor reuses the
 * same Object fields for opening assets and posting results to an executor.
 */
package app.wifi;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.wifi.hotspot2.PasspointConfiguration;
import android.net.wifi.hotspot2.pps.Credential;
import android.net.wifi.hotspot2.pps.HomeSp;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import assets.AssetCallback;
import assets.ResultTask;
import app.bigdata.WifiDiagnostics;
import com.samsung.android.net.wifi.wifiguider.R;
import wifi.guider.ConfiguredNetworkCache;

public final class PasspointManager {
    /**
     * Each of these four fields holds a different type depending on the constructor, so every cast
     * below only works for instances built by the matching constructor.
     */
    public final Object context;
    public final Object wifiHolder;
    public final Object providerRegistry;
    public final Object oauthSetter;

    /**
     * True after the Passpoint constructor and false after the asset constructor, which leaves
     * getEnabledEntries empty.
     */
    public boolean enabled;

    /**
     * Read as an RcoiEntry array; the asset constructor never sets it, so it stays null there.
     */
    public Object[] rcoiEntries;
    public Object networkKeys;       // holds FQDN and corresponding number of RCOIs

    public PasspointManager(Context context, ConfiguredNetworkCache wifiHolder, WifiDiagnostics providerRegistry, WifiOAuthProviderSetter oauthSetter) {
        this.context = context;
        context.getContentResolver();
        this.oauthSetter = oauthSetter;
        this.wifiHolder = wifiHolder;
        this.providerRegistry = providerRegistry;
        // Throws NullPointerException at once if no cache is passed.
        wifiHolder.getClass();
        this.enabled = true;
        // roaming consortium OIs of the Passpoint profile
        RcoiEntry rcoiEntry = new RcoiEntry();
        // Exactly three values, which matches the Arrays.copyOf(rcois, 3) calls and the count of 3
        // that getNetworkKeys records.
        rcoiEntry.rcois = new long[]{20522L, 16534L, 386609577984L};
        this.rcoiEntries = new RcoiEntry[]{rcoiEntry};
        // Stays empty until getNetworkKeys runs.
        this.networkKeys = new HashMap<>();
    }

    /**
     * Runs once per enabled entry, so with the single seeded entry it makes one pass, and none
     * when enabled is false.
     */
    public final void addOrUpdateNetworks(PasspointCredential credentials) {
        ConfiguredNetworkCache networkCache = (ConfiguredNetworkCache) this.wifiHolder;
        ArrayList savedConfigurations = new ArrayList();
        Iterator entryIterator = getEnabledEntries().iterator();
        while (entryIterator.hasNext()) {
            RcoiEntry rcoiEntry = (RcoiEntry) entryIterator.next();
            rcoiEntry.getClass();
            long[] rcois = rcoiEntry.rcois;
            boolean autojoin = true;
            boolean found = false;
            PasspointConfiguration passpointConfiguration = null;
            try {
                // If this lookup throws before a match, found stays false and a new profile is
                // built below.
                List<PasspointConfiguration> passpointConfigurations = networkCache.wifiManager.getPasspointConfigurations();
                if (passpointConfigurations != null) {
                    Iterator<PasspointConfiguration> configIterator = passpointConfigurations.iterator();
                    while (true) {
                        if (!configIterator.hasNext()) {
                            break;
                        }
                        PasspointConfiguration existing = configIterator.next();
                        if ("vendor.openroaming.example".equals(existing.getHomeSp().getFqdn())) {
                            found = true;
                            try {
                                // The copy constructor lets the RCOIs be changed without touching
                                // the stored object.
                                passpointConfiguration = new PasspointConfiguration(existing);
                                try {
                                    HomeSp homeSp = passpointConfiguration.getHomeSp();
                                    // RCOIs are replaced only when the stored array is non-null
                                    // and its length is not 3; for example, a profile with 2 OIs
                                    // gets the three seeded values.
                                    if (homeSp.getRoamingConsortiumOis() != null && homeSp.getRoamingConsortiumOis().length != 3) {
                                        homeSp.setRoamingConsortiumOis(Arrays.copyOf(rcois, 3));
                                        Log.i("WifiGuider.Passpoint", "addOrUpdateNetworks, update RCOI.");
                                    }
                                } catch (UnsupportedOperationException unused) {
                                }
                            } catch (UnsupportedOperationException unused2) {
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Only the first profile with the FQDN is used.
                            break;
                        }
                    }
                }
            } catch (UnsupportedOperationException unused3) {
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            if (!found) {
                passpointConfiguration = new PasspointConfiguration();
                HomeSp newHomeSp = new HomeSp();
                newHomeSp.setFqdn("vendor.openroaming.example");
                newHomeSp.setFriendlyName("OpenRoaming");
                newHomeSp.setRoamingConsortiumOis(Arrays.copyOf(rcois, 3));
                passpointConfiguration.setHomeSp(newHomeSp);
            } else {
                try {
                    // The stored profile is removed before the updated copy is added; if removal
                    // throws, continue moves to the next entry and nothing is added.
                    networkCache.wifiManager.removePasspointConfiguration("vendor.openroaming.example");
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
            }
            // Null when copying the found profile threw, in which case no profile is added.
            if (passpointConfiguration != null) {
                Credential credential;
                // Real credentials get a CA certificate and autojoin on; without them, the fixed
                // placeholder user is used with no CA certificate and autojoin is turned off.
                if (credentials != null) {
                    credential = buildCredential(credentials.username, credentials.password, true);
                } else {
                    autojoin = false;
                    credential = buildCredential("user.openroaming.network", "PASSWORD_PLACEHOLDER", false);
                }
                // buildCredential returns null for empty input, and then nothing is saved for this
                // entry.
                if (credential != null) {
                    passpointConfiguration.setCredential(credential);
                    try {
                        // Autojoin is set only after the add succeeds; if the add throws, continue
                        // skips both the autojoin call and the list entry.
                        networkCache.wifiManager.addOrUpdatePasspointConfiguration(passpointConfiguration);
                        ((WifiDiagnostics) this.providerRegistry).setAutojoinPasspoint("vendor.openroaming.example", autojoin);
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }
                    savedConfigurations.add(passpointConfiguration);
                }
            }
        }
    }

    /**
     * Returns null when there is no context or when the username or password is empty. Otherwise
     * it builds a user credential using EAP type 21, which is EAP-TTLS, with PAP as the inner
     * method.
     */
    public final Credential buildCredential(String username, String password, boolean withCaCertificate) {
        Context context = (Context) this.context;
        if (context == null || TextUtils.isEmpty("vendor.openroaming.example") || TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            return null;
        }
        Credential credential = new Credential();
        credential.setRealm("vendor.openroaming.example");
        Credential.UserCredential userCredential = new Credential.UserCredential();
        userCredential.setUsername(username);
        // The password is Base64-encoded from its bytes in the platform default charset.
        userCredential.setPassword(Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
        userCredential.setEapType(21);
        userCredential.setNonEapInnerMethod("PAP");
        credential.setUserCredential(userCredential);
        // Only the user credential is kept; the certificate and SIM credential types are cleared.
        credential.setCertCredential(null);
        credential.setSimCredential(null);
        if (withCaCertificate) {
            X509Certificate x509Certificate = null;
            Resources resources = context.getResources();
            if (resources != null) {
                try {
                    InputStream stream = resources.openRawResource(R.raw.placeholder_ca_certificate);
                    // Closes the stream on a parse failure, attaching any close error as
                    // suppressed before rethrowing.
                    try {
                        x509Certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(stream);
                    } catch (Throwable error) {
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                        }
                        throw error;
                    }
                    if (stream != null) {
                        stream.close();
                    }
                } catch (IOException | CertificateException e) {
                    // On a read or parse failure the certificate stays null.
                    e.printStackTrace();
                }
            }
            // Null here when resources are missing or parsing failed, so the credential then has
            // no CA certificate.
            credential.setCaCertificate(x509Certificate);
        }
        credential.setClientCertificateChain(null);
        credential.setClientPrivateKey(null);
        return credential;
    }

    /**
     * Adds the fixed FQDN once per enabled entry and records 3 RCOIs for it in the map. When
     * enabled is false, the list is empty and the map is left unchanged.
     */
    public final ArrayList getNetworkKeys() {
        ArrayList networkKeys = new ArrayList();
        Iterator entryIterator = getEnabledEntries().iterator();
        while (entryIterator.hasNext()) {
            RcoiEntry rcoiEntry = (RcoiEntry) entryIterator.next();
            rcoiEntry.getClass();
            long[] rcois = rcoiEntry.rcois;
            networkKeys.add("vendor.openroaming.example");
            ((HashMap) this.networkKeys).put("vendor.openroaming.example", 3);
            Log.i("WifiGuider.Passpoint", "getNetworkKeys, fqdn:vendor.openroaming.example, rcois: " + rcois);
        }
        return networkKeys;
    }

    /**
     * Returns every entry when enabled is true and an empty list otherwise; the second branch only
     * null-checks each entry.
     */
    public final ArrayList getEnabledEntries() {
        ArrayList enabledEntries = new ArrayList();
        for (RcoiEntry rcoiEntry : (RcoiEntry[]) this.rcoiEntries) {
            if (this.enabled) {
                rcoiEntry.getClass();
                enabledEntries.add(rcoiEntry);
            } else if (!this.enabled) {
                rcoiEntry.getClass();
            }
        }
        return enabledEntries;
    }

    /**
     * The result comes from the last stored profile whose FQDN is in getNetworkKeys. If the FQDN
     * is not in the keys, because enabled is false, stored profiles with it are removed and the
     * result stays false.
     */
    public final boolean isNetworkSaved() {
        ConfiguredNetworkCache networkCache = (ConfiguredNetworkCache) this.wifiHolder;
        HashMap networkKeys = (HashMap) this.networkKeys;
        boolean saved = false;
        try {
            List<PasspointConfiguration> passpointConfigurations = networkCache.wifiManager.getPasspointConfigurations();
            List keys = getNetworkKeys();
            ArrayList knownFqdns = new ArrayList();
            // Built from all entries whether or not they are enabled, so it still names the FQDN
            // when the keys list is empty.
            for (RcoiEntry rcoiEntry : (RcoiEntry[]) this.rcoiEntries) {
                rcoiEntry.getClass();
                knownFqdns.add("vendor.openroaming.example");
            }
            for (PasspointConfiguration passpointConfiguration : passpointConfigurations) {
                HomeSp homeSp = passpointConfiguration.getHomeSp();
                if (homeSp != null) {
                    String fqdn = homeSp.getFqdn();
                    if (keys.contains(fqdn)) {
                        Log.i("WifiGuider.Passpoint", "isNetworkSaved, fqdn:" + fqdn + ", rcois: " + homeSp.getRoamingConsortiumOis() + ", new rcois: " + networkKeys.get(fqdn));
                        // For example, a stored profile with 3 OIs against the recorded 3 gives
                        // true, and one with 2 gives false. A null OI array or a null profile list
                        // throws, and the catch below returns false.
                        saved = homeSp.getRoamingConsortiumOis().length == ((Integer) networkKeys.get(fqdn)).intValue();
                        String allowedProviders = Settings.Global.getString(((Context) this.context).getContentResolver(), "sem_wifi_allowed_oauth_provider");
                        // Autojoin is turned off unless the allowed-provider setting contains the
                        // bracketed provider entry checked here.
                        if (TextUtils.isEmpty(allowedProviders) || !allowedProviders.contains("[cisco]")) {
                            ((WifiDiagnostics) this.providerRegistry).setAutojoinPasspoint(fqdn, false);
                        }
                    } else if (knownFqdns.contains(fqdn)) {
                        try {
                            networkCache.wifiManager.removePasspointConfiguration(fqdn);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return saved;
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
    }

    /**
     * Opens the asset through its file descriptor. Any FileNotFoundException returns null, and the
     * callback is called as well if its message mentions compression. Other IOExceptions reach the
     * caller. The wifiHolder field must hold the AssetCallback set by the asset constructor.
     */
    public FileInputStream openAssetStream(AssetManager assetManager, String name) throws IOException {
        try {
            return assetManager.openFd(name).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null) {
                if (message.contains("compressed")) {
                    ((AssetCallback) this.wifiHolder).onCompressedAsset();
                }
            }
            return null;
        }
    }

    /**
     * Runs a ResultTask holding this manager, the code and the exception on the executor in the
     * context field, so it needs the asset constructor.
     */
    public void postError(int code, IOException exception) {
        ((Executor) this.context).execute(new ResultTask(this, code, exception));
    }

    /**
     * The asset manager is not stored, and rcoiEntries and networkKeys stay null here.
     */
    public PasspointManager(AssetManager assetManager, Executor executor, AssetCallback callback, String name, File file) {
        this.enabled = false;
        this.context = executor;
        this.wifiHolder = callback;
        this.oauthSetter = name;
        this.providerRegistry = file;
    }
}
