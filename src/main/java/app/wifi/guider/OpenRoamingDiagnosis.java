/*
 * Keeps a saved open roaming Passpoint profile and its OAuth token in step with the device's
 * recent Wi-Fi diagnostic reports. needsAction picks a numeric state from several inputs: the
 * account-suggestion flag, whether the profile is saved, whether the account package is installed,
 * and a window of new reports. It returns whether that state calls for anything. execute then acts
 * on the code StateMapper gives for that state: it saves or removes the profile, requests a token,
 * waits for the default network to move to Wi-Fi, or builds a suggestion item, and it fills
 * results, which getResults hands out. handleBroadcast records EULA agreement and clears tokens on
 * account sign-out, and onHoldTimeout ends the network wait that execute starts.
 */
package app.wifi.guider;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;

import app.bigdata.BigDataLogger;
import app.bigdata.WifiDiagnostics;
import app.fragments.FragmentUtils;
import app.syterex.DispatchHolder;
import app.syterex.SaSignInCallback;
import app.prefs.TokenPrefs;
import app.wifi.MenuCallback;
import app.wifi.PasspointCredential;
import app.wifi.PasspointManager;
import app.wifi.RcoiEntry;
import app.wifi.TokenRequester;
import app.wifi.WifiOAuthProviderSetter;
import app.wifi.store.ReportStore;
import app.wifi.util.StateMapper;
import com.samsung.android.net.wifi.wifiguider.service.diagnosis.syterex.token.TokenManager;
import guide.ItemFactory;
import wifi.guider.ConfiguredNetworkCache;
import wifi.guider.GuiderPrefs;
import wifi.guider.ReportItem;
import wifi.guider.ReportParams;
import wifi.guider.ReportRecord;

public final class OpenRoamingDiagnosis extends DiagnosisCase {
    static final String TAG = "WifiGuider.OpenRoaming";

    public final Context context;
    public final ConfiguredNetworkCache networkCache;
    public final WifiDiagnostics diagnostics;
    public final GuiderPrefs preferences;
    public final Notifier notifier;
    public final BigDataLogger logger;
    /**
     * Set only by the EULA broadcast and cleared at the end of every needsAction call, so one
     * agreement affects a single evaluation.
     */
    public boolean eulaAccepted;
    /**
     * Current step: needsAction writes 1, 2, 3, 4, 5, 8 or 9 (named in its log switch), and
     * execute writes 6 when it starts a token request after a forced update; 1 is the no-action
     * state.
     */
    public int state;
    public final TokenRequester tokenManager;

    public final PasspointManager passpointManager;
    public final MenuCallback accountSuggestion;

    /**
     * Items built by execute; needsAction clears the list at the start of each evaluation, so
     * items left from a previous run are dropped before the next one.
     */
    public final ArrayList results;
    /**
     * Set from a report in needsAction when a suggestion is due; execute reads it when it builds
     * the suggestion item.
     */
    public String fqdn;
    /**
     * Time of the first report read in the previous scan; later scans stop once they reach reports
     * no newer than it, and 0 turns that cutoff off.
     */
    public long lastScanTime;
    /**
     * Fetched lazily from the context the first time any method needs it.
     */
    public ConnectivityManager connectivityManager;
    public final DefaultNetworkListener networkListener = new DefaultNetworkListener(this);
    /**
     * True while networkListener is registered, so execute does not register it twice and
     * onHoldTimeout knows whether to remove it.
     */
    public boolean networkListening;

    public OpenRoamingDiagnosis(Context context, ReportStore controller) {
        super(6, true);
        this.context = context;
        this.networkCache = controller.networkCache;
        this.diagnostics = controller.diagnostics;
        this.preferences = controller.settings;
        this.notifier = controller.getNotifier();
        // Fills the store's logger when it is still null, so this case and the store use the same
        // BigDataLogger instance.
        if (controller.logger == null) {
            controller.logger = BigDataLogger.getInstance();
        }
        this.logger = controller.logger;
        this.state = 1;
        // Builds the token chain: the TokenRequester holds a TokenManager bound to this context
        // whose listener is a DispatchHolder wrapping that same requester.
        TokenRequester requester = new TokenRequester(0);
        DispatchHolder dispatcher = new DispatchHolder(1, requester);
        TokenManager manager = new TokenManager();
        manager.mContext = context;
        manager.mListener = dispatcher;
        requester.manager = manager;
        this.tokenManager = requester;
        this.passpointManager = new PasspointManager(context, networkCache, diagnostics,
                new WifiOAuthProviderSetter(context));
        this.accountSuggestion = new MenuCallback(context);
        // Marked active here, so needsAction takes its evaluation branch instead of the removal
        // branch unless the flag is turned off elsewhere.
        this.accountSuggestion.active = true;
        this.results = new ArrayList();
    }

    @Override
    public final boolean execute() {
        // Detail code sent with the logged event; only the branch that moves state to 6 changes
        // it, to 3002.
        String caseCode = "3000";
        boolean success = true;
        PasspointCredential token = null;

        // Switches on the code StateMapper derives from state, not on state itself. Every branch
        // except the network wait and the suggestion adds one result item whose
        // open_roaming_result is 1 on success and 0 otherwise.
        switch (StateMapper.toCode(state)) {
            case 1:
                // A cached token is reused only when OAuth is allowed and the token is still
                // valid; otherwise token stays null and addOrUpdateNetworks is still called, with
                // null.
                if (isCiscoOauthAllowed() && tokenManager.hasValidToken(false)) {
                    Log.d(OpenRoamingDiagnosis.TAG, "using cached token info");
                    TokenManager manager = tokenManager.manager;
                    String accessToken = TokenPrefs.getAccessToken(manager.mContext);
                    String idToken = TokenPrefs.getIdToken(manager.mContext);
                    if (accessToken.length() > 0 && idToken.length() > 0) {
                        // The username uses the first dot-separated segment of the ID token, e.g.
                        // "abc.def.ghi" gives "abc", set between the fixed prefix and realm; both
                        // stored tokens must be non-empty.
                        String[] arr = idToken.split("\\.");
                        if (arr.length > 0 && arr[0].length() > 0) {
                            token = new PasspointCredential(
                                    FragmentUtils.concatThree(
                                            "token.vendor.", arr[0], "@vendor.openroaming.example"),
                                    accessToken);
                        }
                    }
                }
                passpointManager.addOrUpdateNetworks(token);
                logger.logEventWithDetail(
                        StateMapper.toCode(state), caseCode);
                success = true;
                break;

            case 3:
            case 4:
                // Starts an asynchronous token request: tokenCallback and one retry are set before
                // ensureAccessToken, scheduleTimeout(30) bounds the wait, and state 6 is the
                // callback-timeout state named in needsAction.
                if (isCiscoOauthAllowed()) {
                    tokenManager.callback = tokenCallback;
                    tokenManager.retriesLeft = 1;
                    tokenManager.manager.ensureAccessToken();
                    scheduleTimeout(30);
                    state = 6;
                    caseCode = "3002";
                    logger.logEventWithDetail(
                            StateMapper.toCode(state), caseCode);
                } else {
                    Log.d(OpenRoamingDiagnosis.TAG, "ignore to update token, not agreed yet");
                }
                // The result is 0 in both branches, because any token request is still pending
                // here.
                success = false;
                break;

            case 8:
                if (isCiscoOauthAllowed()) {
                    WifiInfo currentConnection = networkCache.wifiManager.getConnectionInfo();
                    // onWifi is true only when the active default network reports Wi-Fi transport;
                    // a missing network or missing capabilities leave it false.
                    boolean onWifi = false;

                    if (connectivityManager == null) {
                        connectivityManager =
                                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    }

                    Network defaultNetwork = connectivityManager.getActiveNetwork();
                    if (defaultNetwork != null) {
                        NetworkCapabilities capabilities = connectivityManager.
                                getNetworkCapabilities(defaultNetwork);
                        if (capabilities != null) {
                            onWifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                        }
                    }

                    // Wi-Fi is associated (supplicant COMPLETED) but the default network is
                    // something else: register the listener once, hold with scheduleTimeout(15)
                    // and return false without adding a result.
                    if (!onWifi && currentConnection != null &&
                            currentConnection.getSupplicantState() == SupplicantState.COMPLETED && !networkListening) {
                        Log.d(OpenRoamingDiagnosis.TAG,
                                "register receiver to wait network switching");
                        if (connectivityManager == null) {
                            connectivityManager =
                                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        }
                        connectivityManager.addDefaultNetworkActiveListener(networkListener);
                        networkListening = true;
                        scheduleTimeout(15);
                        return false;
                    }

                    // Otherwise the token is checked, passing whether the default network is
                    // Wi-Fi; an invalid token triggers the same asynchronous request as above and
                    // a 0 result.
                    if (tokenManager.hasValidToken(onWifi)) {
                        success = true;
                    } else {
                        tokenManager.callback = tokenCallback;
                        tokenManager.retriesLeft = 1;
                        tokenManager.manager.ensureAccessToken();
                        scheduleTimeout(30);
                        logger.logEventWithDetail(
                                StateMapper.toCode(state), caseCode);
                        success = false;
                    }
                } else {
                    Log.d(OpenRoamingDiagnosis.TAG, "ignore to update token, not agreed yet");
                    success = false;
                }
                break;

            case 2:
                // Removes the profile under the fixed FQDN once per RCOI entry; each failure is
                // printed, the loop goes on, and the result is still 1.
                for (final RcoiEntry rcoi : (RcoiEntry[]) passpointManager.rcoiEntries) {
                    try {
                        ((ConfiguredNetworkCache) passpointManager.wifiHolder).wifiManager.
                                removePasspointConfiguration("vendor.openroaming.example");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                logger.logEventWithDetail(
                        StateMapper.toCode(state), caseCode);
                success = true;
                break;

            case 7:
                PasspointManager controller = passpointManager;
                // Suggestion branch: it adds only its own item and returns before the result item
                // that the other branches add.
                ReportRecord item = (OpenRoamingItem) ItemFactory.createItem(caseId, 2);

                Log.d(OpenRoamingDiagnosis.TAG, "fqdn: " + fqdn);
                String currentFqdn = fqdn;
                String networkName = null;
                if (currentFqdn != null && currentFqdn.length() != 0) {
                    // a friendly name is only given when open roaming entries exist
                    for (final RcoiEntry rcoi : (ArrayList<RcoiEntry>) controller.getEnabledEntries()) {
                        if ("vendor.openroaming.example".equals(currentFqdn)) {
                            networkName = "OpenRoaming";
                            break;
                        }
                    }
                }

                // Without a friendly name the item is still added, but OpenRoamingItem.shouldPost
                // will then refuse to post it.
                if (!TextUtils.isEmpty(networkName)) {
                    item.put("open_roaming_friendly_name", networkName, false);
                }

                results.add(item);
                return true;

            default:
                success = true;
                break;
        }
        ReportRecord result = (OpenRoamingItem) ItemFactory.createItem(caseId, 0);
        result.put("open_roaming_result", success ? "1" : "0", false);
        results.add(result);

        return true;
    }

    @Override
    public final ReportItem[] getResults() {
        // Returns null rather than an empty array when execute produced nothing.
        if (results != null && results.size() > 0) {
            return (ReportItem[]) results.toArray(
                    new OpenRoamingItem[results.size()]);
        }
        return null;
    }

    @Override
    public final boolean needsAction() {
        boolean hasOpenRoamingNetwork = false;
        // Every evaluation starts from state 1 with no results, so the return value reflects only
        // this call.
        state = 1;
        results.clear();

        hasOpenRoamingNetwork = passpointManager.isNetworkSaved();
        Log.d(OpenRoamingDiagnosis.TAG,
                "open roaming network " + (hasOpenRoamingNetwork ? "exists" : "does not exist"));

        // With suggestions active, a missing profile gives 2 (NEED_TO_SAVE), a fresh EULA
        // agreement gives 5 (NEED_TO_UPDATE_FORCED), and otherwise the recent reports decide.
        if (accountSuggestion.active) {
            if (!hasOpenRoamingNetwork) {
                state = 2;
            } else if (!eulaAccepted) {
                boolean hasSamsungAccount = false;
                // An account of type com.osp.app.signin enables the checks on report ids 999, 10
                // and 2 below; without one only ids 201 and 106 are examined.
                AccountManager am = AccountManager.get(tokenManager.manager.mContext);
                if (am != null) {
                    Account[] accounts = am.getAccountsByType("com.osp.app.signin");
                    if (accounts.length > 0) {
                        hasSamsungAccount = true;
                    }
                } else {
                    Log.e("SyteRex.TokenManager", "Cannot access AccountManager");
                }

                ArrayList<ReportParams> reports = diagnostics.collectDiagnostics();
                int nextState = 1;
                boolean isRecentBucket = true;
                long topReportTime = 0;
                int skippedReports = 0;
                // The first report is always read and its time kept; each later one ends the loop
                // once its time is not after lastScanTime. E.g. lastScanTime 100 and times 150,
                // 120, 90: 150 and 120 are read, 90 stops the loop, and lastScanTime becomes 150.
                try {
                    Iterator<ReportParams> iter = reports.iterator();
                    while (iter.hasNext()) {
                        ReportParams report = iter.next();
                        long currReportTime = report.getTime();
                        if (!isRecentBucket && lastScanTime != 0 &&
                                currReportTime <= lastScanTime) {
                            break;
                        } else if (isRecentBucket) {
                            topReportTime = currReportTime;
                            isRecentBucket = false;
                        }

                        int reportId = report.getRid();
                        if (hasSamsungAccount) {
                            if (reportId == 999) {
                                String feature = (String) report.getValue("feature", "Unknown");
                                if ("PDC2".equalsIgnoreCase(feature)) {
                                    int categoryId = (int) report.getValue("categoryId", 0);
                                    if (categoryId == 6 ||
                                            categoryId == 5 ||
                                            categoryId == 4) {
                                        // A 999 report counts only when its feature is PDC2, its
                                        // category is 4, 5 or 6, and a recent auth failure belongs
                                        // to a saved profile key.
                                        if (hasAuthFailReport(reports)) {
                                            Log.e(OpenRoamingDiagnosis.TAG,
                                                    "PDC2 for open roaming AP");
                                            // The stored failure count rises by one; when it
                                            // passes 2 (a stored 2 becoming 3) it goes back to 0
                                            // and the last authorize-call time preference is
                                            // overwritten with the text of Instant.MIN.
                                            int count = preferences.prefs.getInt(
                                                    "open_roaming_auth_fail_count", 0) + 1;
                                            if (count > 2) {
                                                preferences.setOpenRoamingAuthFailCount(0);
                                                Log.e(OpenRoamingDiagnosis.TAG,
                                                        "reset token request history");
                                                Log.i("WifiGuider.Token", "resetServerQueryHistory");
                                                Context tokenContext =
                                                        tokenManager.manager.mContext;
                                                String resetTime = Instant.MIN.toString();
                                                TokenPrefs.editPrefs(tokenContext)
                                                        .putString("prefs_latest_authorize_token_api_called_time_in_utc",
                                                                resetTime)
                                                        .apply();
                                            } else {
                                                preferences.setOpenRoamingAuthFailCount(count);
                                            }
                                            // Either way the state becomes 4 (NEED_TO_UPDATE) and
                                            // the scan ends; a 999 report failing these tests
                                            // falls through to the 201 and 106 checks.
                                            nextState = 4;
                                            break;
                                        }
                                    }
                                }
                            } else if (reportId == 10 &&
                                    hasAuthFailReport(reports)) {
                                Log.d(TAG, "Unstable AP for open roaming");
                                nextState = 4;
                                break;
                            } else if (reportId == 2) {
                                if (passpointManager.getNetworkKeys().contains(
                                        report.getValue("fqdn", "UNKNOWN"))) {
                                    Log.i(OpenRoamingDiagnosis.TAG, "connect successful");
                                    WifiNotifier wifiNotifier = (WifiNotifier) notifier;
                                    Log.d("WifiGuiderNotification", "cancelNotification, id:6");
                                    wifiNotifier.manager.cancel(6);
                                    preferences.setOpenRoamingAuthFailCount(0);
                                    nextState = 1;
                                } else {
                                    nextState = 9;
                                }
                                break;
                            }
                        }

                        // A 201 report ends the scan with state 1, cancelling notification 6 first
                        // when its wifiState is 0.
                        if (reportId == 201) {
                            if ((int) report.getValue("wifiState", -1) == 0) {
                                WifiNotifier wifiNotifier = (WifiNotifier) notifier;
                                Log.d("WifiGuiderNotification", "cancelNotification, id:6");
                                wifiNotifier.manager.cancel(6);
                            }
                            nextState = 1;
                            break;
                        } else if (reportId == 106) {
                            boolean shown = preferences.prefs.getBoolean(
                                    "open_roaming_suggestion", false);
                            if (!shown) {
                                fqdn = (String) report.getValue("fqdn", "unknown");
                                Log.d(OpenRoamingDiagnosis.TAG, "fqdn: " + fqdn);
                                nextState = 8;
                                break;
                            }
                        }

                        // After six reports that decide nothing, the scan gives up with state 1.
                        skippedReports++;
                        if (skippedReports > 5) {
                            nextState = 1;
                            break;
                        }
                    }
                } finally {
                    // Runs even when the loop breaks early; an empty report list sets lastScanTime
                    // to 0.
                    lastScanTime = topReportTime;
                }
                state = nextState;
            } else {
                state = 5;
            }
        } else {
            // With suggestions inactive, a saved profile is marked for removal (3); otherwise
            // state stays 1.
            Iterator iterator = ((ArrayList) accountSuggestion.target).iterator();
            // The entries do not choose the state.
            while (iterator.hasNext()) {
                iterator.next();
            }
            if (hasOpenRoamingNetwork) {
                state = 3;
            }
        }

        // Whatever the branch above chose, a missing com.osp.app.signin package overrides the
        // state with 3 when a profile is saved.
        boolean accountPackageFound = false;
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            try {
                pm.getApplicationInfo("com.osp.app.signin", PackageManager.GET_META_DATA);
                accountPackageFound = true;
            } catch (PackageManager.NameNotFoundException ex) {
                Log.d("WifiGuider", "Package not found : " + "com.osp.app.signin");
            }
        }
        if (!accountPackageFound) {
            Log.v(OpenRoamingDiagnosis.TAG, "unsupported samsung account");
            if (hasOpenRoamingNetwork) {
                state = 3;
            }
        }
        eulaAccepted = false;

        String str = "UNKNOWN";
        // The names serve only the log line below.
        switch (state) {
            case 1:
                str = "NO_ACTION";
                break;
            case 2:
                str = "NEED_TO_SAVE";
                break;
            case 3:
                str = "NEED_TO_REMOVE";
                break;
            case 5:
                str = "NEED_TO_UPDATE_FORCED";
                break;
            case 6:
                str = "CALLBACK_TIMEOUT";
                break;
            case 7:
                str = "NEED_TO_NOTIFICATION";
                break;
            case 8:
                str = "NEED_TO_SUGGESTION";
                break;
            case 9:
                str = "CHECK_AND_UPDATE_TOKEN";
                break;
            case 4:
                str = "NEED_TO_UPDATE";
        }

        Log.d(OpenRoamingDiagnosis.TAG, "state is " + str);
        // True for every state other than 1 (NO_ACTION).
        return state != 1;
    }

    @Override
    public final boolean handleBroadcast(final String action) {
        // While the case is running every broadcast is refused with false, including the EULA
        // agreement.
        if (running) {
            Log.i(OpenRoamingDiagnosis.TAG, "openRoaming case is already running!!");
            return false;
        }

        if ("com.samsung.android.net.wifi.wifiguider.AGREE_OPENROAMING_EULA".equals(action)) {
            // Picked up by the next needsAction, which then chooses 5 when a profile is saved.
            eulaAccepted = true;
            return true;
        } else if ("com.samsung.account.SAMSUNGACCOUNT_SIGNIN_COMPLETED".equals(action)) {
            return true;
        } else if ("com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED".equals(action)) {
            final Context context = this.context;
            Log.e(OpenRoamingDiagnosis.TAG, "Samsung Account sign out");

            // Sign-out empties the allowed-OAuth-provider setting, which makes the OAuth check in
            // this class return false. It also resets the suggestion-shown flag, so a later 106
            // report can suggest again, and clears both stored tokens.
            Settings.Global.putString(
                    context.getContentResolver(), "sem_wifi_allowed_oauth_provider", "");
            SharedPreferences.Editor editor = preferences.prefs.edit();
            editor.putBoolean("open_roaming_suggestion", false);
            editor.apply();
            Log.i("WifiGuider.Token", "Clear token");
            Context tokenContext = tokenManager.manager.mContext;
            TokenPrefs.setAccessToken(tokenContext, "");
            TokenPrefs.setIdToken(tokenContext, "");

            return true;
        }

        return false;
    }

    @Override
    public final boolean isOpenRoamingMissing() {
        return !passpointManager.isNetworkSaved();
    }

    @Override
    public final void onHoldTimeout() {
        Log.d(OpenRoamingDiagnosis.TAG, "hold timeout, unregister receiver");
        // Ends the wait started in execute's Wi-Fi branch; when no listener is registered it only
        // logs.
        if (networkListening) {
            networkListening = false;
            if (connectivityManager == null) {
                connectivityManager =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            }
            connectivityManager.removeDefaultNetworkActiveListener(networkListener);
        }
    }

    /**
     * Looks at no more than the first five reports; the first with id 10, 11 or 15 and a netid
     * other than -1 decides, giving true only if its fqdn is a saved profile key, and later
     * matches are not considered.
     */
    public final boolean hasAuthFailReport(
            ArrayList<ReportParams> reports) {
        for (int index = 0; index < 5 && index < reports.size(); index++) {
            ReportParams report = reports.get(index);
            if ((report.getRid() == 10 || report.getRid() == 11 || report.getRid() == 15) &&
                    (int) report.getValue("netid", -1) != -1) {
                return passpointManager.getNetworkKeys().contains(
                        report.getValue("fqdn", "UNKNOWN"));
            }
        }
        Log.d(OpenRoamingDiagnosis.TAG, "not found auth.failed report");
        return false;
    }

    /**
     * True only when at least one entry is enabled and the global allowed-provider setting
     * contains the bracketed provider tag; with no enabled entries the setting is never read.
     */
    public final boolean isCiscoOauthAllowed() {
        ArrayList<RcoiEntry> rcoiArr = (ArrayList<RcoiEntry>) passpointManager.getEnabledEntries();

        for (RcoiEntry rcoi : rcoiArr) {
            String providers = Settings.Global.getString(
                    ((WifiOAuthProviderSetter) passpointManager.oauthSetter).context.getContentResolver(),
                    "sem_wifi_allowed_oauth_provider");
            if (providers != null && providers.contains("[cisco]")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called when a token answer has updated the saved profile: the update is logged as done.
     */
    public final void refreshNetwork() {
        Log.d(OpenRoamingDiagnosis.TAG, "network updated with the new token");
        logger.logEventWithDetail(StateMapper.toCode(state), "3000");
    }

    /**
     * Set as the requester's callback before each token request in execute.
     */
    public final SaSignInCallback tokenCallback = new SaSignInCallback(29, this);
}
