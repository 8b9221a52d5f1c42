/*
 * Shows an OpenRoaming agreement dialog for the OAuth provider named in the launching intent, and
 * finishes once the dialog goes away. onCreate exits early when the provider is missing or already
 * recorded as agreed; otherwise showDialog builds the dialog and setEulaContent fills its message
 * with clickable links. Agreeing needs a registered account: if one exists the provider is allowed
 * at once, otherwise account settings open and mReceiver completes the agreement when the sign-in
 * broadcast arrives. The receiver is registered in onResume and removed by handleDestroy, which
 * runs from onDestroy and from low-memory trims.
 */
package com.samsung.android.net.wifi.wifiguider.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.bigdata.BigDataLogger;
import app.wifi.WifiOAuthProviderSetter;

import com.samsung.android.feature.SemCscFeature;

import java.util.ArrayList;
import com.samsung.android.net.wifi.wifiguider.R;

public class OpenRoamingEULAActivity extends Activity {

    private static final String TAG = "WifiGuiderOpenRoamingEULA" ;

    /**
     * Holds the dialog returned by builder.show(); it stays null when onCreate finishes early,
     * which handleDestroy checks for.
     */
    private AlertDialog mDialog = null;
    private Context mContext;
    private WifiOAuthProviderSetter mOpenRoamingSettings;
    private String mOAuthProvider;
    private String mCountryCode;

    /**
     * Set only when Agree sent the user to account sign-in, so mReceiver acts only on a sign-in
     * that this dialog started.
     */
    private boolean mUserClickAgree = false;

    /**
     * Used as the account type passed to AccountManager.getAccountsByType, not as a package
     * lookup.
     */
    private static String SA_PACKAGE_NAME = "com.osp.app.signin";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered and unregistered on this same base context, so both calls
        // must keep using mContext.
        mContext = getBaseContext();

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        mOAuthProvider = getIntent().getStringExtra("oauth_provider");

        mOpenRoamingSettings = new WifiOAuthProviderSetter(mContext);

        // Covers both a missing extra (null) and an empty string; every later use of
        // mOAuthProvider relies on it being non-empty.
        if (TextUtils.isEmpty(mOAuthProvider)) {
            Log.d(TAG, "mOAuthProvider is null. Finish Dialog");
            finish();
            return;
        }

        // Providers the user already agreed to are stored as "[provider]" entries
        String allowedProviders = Settings.Global.getString(mOpenRoamingSettings.context.getContentResolver(),
                "sem_wifi_allowed_oauth_provider");
        // Matching includes the brackets, so a stored value of "[cisco][other]" matches provider
        // "cisco" but not provider "cis".
        if (allowedProviders != null && allowedProviders.contains("[" + mOAuthProvider + "]")) {
            Log.d(TAG, "Already Agree. Ignore EULA Dialog");
            finish();
            return;
        }

        Log.d(TAG, "Set OAuth Provider " + mOAuthProvider);

        BigDataLogger.getInstance().setup(getApplication());
        showDialog();
    }

    @Override
    public void onDestroy() {
        //Unregister receiver
        handleDestroy();
        super.onDestroy();

    }

    @Override
    public void onResume() {

        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.account.SAMSUNGACCOUNT_SIGNIN_COMPLETED");
        // Exported, because the account app, not this one, sends the sign-in completed action.
        mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.i(TAG, "onTrimMemory level=" + level);
        // Only these four levels tear down and finish the activity; every other trim level is just
        // logged.
        switch (level) {
            case TRIM_MEMORY_COMPLETE:
            case TRIM_MEMORY_RUNNING_CRITICAL:
            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_MODERATE:
                handleDestroy();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the dialog message from string resources; the intro and policy texts, with their
     * clickable links, are shown only for the cisco provider. Every provider also gets the
     * not-available text appended. strOauthProvider must be non-null, which onCreate guarantees.
     */
    public void setEulaContent(TextView dialogEulaContent, String strOauthProvider){
        // The href is empty, so the links carry no real target; setTextBoldSpan swaps each
        // resulting URLSpan for a ClickableSpan that opens the agreement contents screen.
        String linkStart = "<a href=\"\">", linkEnd = "</a>";

        String privacyPolicyLink = getString(R.string.openroaming_privacy_policy_link, linkStart, linkEnd);
        String termsLink = getString(R.string.openroaming_terms_link, linkStart, linkEnd);
        String notAvailableText = getString(R.string.openroaming_not_available);

        // Html.fromHtml returns a Spanned, and the cast to Spannable is what lets setTextBoldSpan
        // add and remove spans in place.
        Spannable eulaIntro = (Spannable) Html.fromHtml(String.format(getString(R.string.openroaming_eula_intro), linkStart, linkEnd), Html.FROM_HTML_MODE_LEGACY);
        Spannable eulaPolicies = (Spannable) Html.fromHtml(String.format(getString(R.string.openroaming_eula_policies), privacyPolicyLink, termsLink), Html.FROM_HTML_MODE_LEGACY);

        ArrayList<ClickableSpan> introLinks = new ArrayList<ClickableSpan>();
        introLinks.add(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Each link passes its own oauth_type to startEULA: 1 for this intro link, 2 for
                // privacy policy, 3 for terms.
                startEULA(1);
                BigDataLogger.getInstance().logEvent("openroaming_info", "4100");
                Log.d(TAG, "Learn More");
            }
        });
        setTextBoldSpan(eulaIntro, introLinks);

        ArrayList<ClickableSpan> policyLinks = new ArrayList<ClickableSpan>();
        ClickableSpan privacyPolicyClickListener = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startEULA(2);
                BigDataLogger.getInstance().logEvent("openroaming_info", "4101");
                Log.d(TAG, "Privacy Policy");
            }
        };

        ClickableSpan termsClickListener = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startEULA(3);
                BigDataLogger.getInstance().logEvent("openroaming_info", "4102");
                Log.d(TAG, "Clicked Terms and Condition link");
            }
        };

        policyLinks.add(privacyPolicyClickListener);
        policyLinks.add(termsClickListener);
        setTextBoldSpan(eulaPolicies, policyLinks);

        // Both sides are upper-cased, so the comparison ignores case; "Cisco" and "CISCO" both
        // match.
        if ("cisco".toUpperCase().equals(strOauthProvider.toUpperCase())) {
            dialogEulaContent.setText(eulaIntro);
            dialogEulaContent.append("\n\n");
            dialogEulaContent.append(eulaPolicies);
            dialogEulaContent.append("\n\n");
        }

        // append adds to the empty message set in showDialog, so providers other than cisco see
        // only this text.
        dialogEulaContent.append(notAvailableText);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, and
        // the links would not respond.
        dialogEulaContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Pairs the i-th URLSpan returned by getSpans with the i-th listener. A URLSpan with no
     * matching listener, or with a null URL, keeps its default link behaviour. A null list changes
     * nothing.
     */
    public void setTextBoldSpan(Spannable spannable, final ArrayList<ClickableSpan> clickListeners) {
        URLSpan[] textSpans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        for (int i = 0; i < textSpans.length; i++) {
            URLSpan span = textSpans[i];
            if (span.getURL() != null) {
                int start = spannable.getSpanStart(span);
                int end = spannable.getSpanEnd(span);
                if (clickListeners != null && clickListeners.size() > i) {
                    // The new spans reuse the old span's start and end, and they are read before
                    // removeSpan, which would otherwise lose those positions.
                    spannable.setSpan(clickListeners.get(i), start, end, 0);
                    spannable.removeSpan(span);
                    spannable.setSpan(new TextAppearanceSpan(mContext, R.style.OpenRoamingLinkText), start, end, 0);
                }
            }
        }
    }

    /**
     * Builds and shows the dialog, then rewires the Agree button after show(), because the button
     * view exists only once the dialog is shown.
     */
    public void showDialog() {

        AlertDialog.Builder builder;
        if (isNightMode(mContext)) {
            builder = new AlertDialog.Builder(new ContextThemeWrapper(this,
                    android.R.style.Theme_DeviceDefault));
        } else {
            builder = new AlertDialog.Builder(new ContextThemeWrapper(this,
                    android.R.style.Theme_DeviceDefault_Light));
        }

        // Cancelling, for example with Back, calls onCancel and then onDismiss, so finish() can
        // run twice on that path.
        builder.setCancelable(true);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.d(TAG, "dismiss dialog.");
                // Every way the dialog closes passes through here, so closing the dialog always
                // ends the activity.
                finish();
            }
        });

        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.d(TAG, "cancel dialog.");
                finish();

                BigDataLogger.getInstance().logEvent("openroaming_info", "4105");
            }
        });

        builder.setTitle(getString(R.string.openroaming_eula_title));
        // An empty message is set so the dialog creates its android.R.id.message TextView;
        // setEulaContent then fills that view.
        builder.setMessage("");

        // This empty listener only makes the button appear; its click handling is replaced below
        // so Agree does not close the dialog automatically.
        builder.setPositiveButton(R.string.openroaming_agree, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        // Decline keeps the default button behaviour, so the dialog then dismisses and onDismiss
        // finishes the activity.
        builder.setNegativeButton(R.string.openroaming_decline, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                mOpenRoamingSettings.setProviderAllowed(mOAuthProvider, false);
                BigDataLogger.getInstance().logEvent("openroaming_info", "4104");
            }
        });

        BigDataLogger.getInstance().logScreenView("openroaming_info");
        mDialog = builder.show();

        TextView dialogEulaContent = mDialog.findViewById(android.R.id.message);
        setEulaContent(dialogEulaContent, mOAuthProvider);

        Button positiveButton = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Setting a View.OnClickListener directly on the button overrides the dialog's own
        // handler, so the dialog stays open while sign-in is pending.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAccountRegistered()) {
                    Log.d(TAG, "Already signed in to SA");

                    mOpenRoamingSettings.setProviderAllowed(mOAuthProvider, true);
                    // Dismissing triggers onDismiss, which finishes the activity; the logging and
                    // broadcast below still run in this click handler.
                    mDialog.dismiss();

                    BigDataLogger.getInstance().logEvent(
                            "openroaming_info",
                            "4103"
                    );
                    registerAndStartWifiGuiderService();
                } else {
                    if (isNetworkActive(mContext)) {
                        Intent intent = new Intent("com.samsung.android.mobileservice.action.ACTION_OPEN_SASETTINGS");
                        startActivity(intent);
                        // The flag is set only after settings have been launched, so a later
                        // sign-in broadcast completes the agreement without a second tap.
                        mUserClickAgree = true;

                    } else {
                        // Without a network, sign-in cannot proceed, so the dialog stays open and
                        // the user can tap Agree again.
                        Toast.makeText(mContext, R.string.openroaming_sign_in_needs_network, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    public AlertDialog getDialog() {
        return mDialog;
    }

    private boolean isNetworkActive(Context context) {
        boolean isActive = false;
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Counts as active only when an active network exists and is both available and connected;
        // no active network yields false.
        if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()) {
            isActive = true;
        }
        return isActive;
    }

    public boolean isAccountRegistered() {

        AccountManager accManager = AccountManager.get(mContext);
        if (accManager != null) {
            // Any single account of this type counts as registered, and an empty array yields
            // false.
            Account[] accounts = accManager.getAccountsByType(SA_PACKAGE_NAME);
            if (accounts.length > 0) {
                return true;
            }
        } else {
            Log.e(TAG, "Cannot access AccountManager");
        }
        return false;
    }

    private boolean isNightMode(Context context) {
        try {
            int nightMode = Settings.System.getInt(
                    context.getContentResolver(),
                    "display_night_theme"
            );
            // Any non-zero stored value selects the dark theme; a missing setting or any other
            // exception falls back to the light theme.
            return nightMode != 0;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private String readCountryCode() {
        if (mCountryCode != null && !mCountryCode.isEmpty()) {
            return mCountryCode;
        }
        mCountryCode = SemCscFeature.getInstance().getString("CountryISO");
        Log.d(TAG, "readCountryCode(): country=" + mCountryCode);

        return mCountryCode;
    }

    private void registerAndStartWifiGuiderService() {
        // Agreement is reported by broadcasting an action string. A send failure is only logged,
        // and the agreement recorded before this call still stands.
        Intent i = new Intent("com.samsung.android.net.wifi.wifiguider.AGREE_OPENROAMING_EULA");
        try {
            mContext.sendBroadcast(i);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    // Dismisses the dialog and unregisters the sign-in receiver
    private void handleDestroy() {
        if (mDialog != null
                && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        // Unregistering throws IllegalArgumentException when no registration exists, for example
        // when onCreate finished before onResume or when a trim already ran this method. That case
        // is caught and only logged.
        try {
            mContext.unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Receiver is not registered");
        }
    }

    private void startEULA(final int oauthType) {
        // Opens the contents screen with the link's type (1 intro, 2 privacy policy, 3 terms) as
        // the oauth_type extra.
        Intent intent = new Intent(OpenRoamingEULAActivity.this, CommonEULAContentsActivity.class);
        intent.putExtra("oauth_type", oauthType);
        this.startActivity(intent);
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.samsung.account.SAMSUNGACCOUNT_SIGNIN_COMPLETED".equals(action)) {
                // Sign-ins that did not start from the Agree button are ignored here.
                if (mUserClickAgree) {
                    Log.d(TAG, "User have signed in to Samsung Accout through EULA Pop-up." +
                            " Agreement is set automatically");
                    mOpenRoamingSettings.setProviderAllowed(mOAuthProvider, true);
                    if(mDialog !=null) {
                        mDialog.dismiss();
                    }
                    // Clearing the flag makes a repeated sign-in broadcast a no-op, so the
                    // provider is allowed and the broadcast sent only once.
                    mUserClickAgree = false;
                    registerAndStartWifiGuiderService();
                }
            }

        }
    };
}
