/*
 * Runs the app under Robolectric as directed by system properties, then prints what came of it.
 * Every run first prepares the emulated device. With launch.service it drives WifiGuiderService
 * through its binder. Otherwise it builds an explicit intent, starts one activity, performs the
 * requested clicks, prints texts, toasts, started activities and broadcasts, and can save a
 * picture of the window. The main looper is idled after each action so queued work finishes before
 * the next one, and the latest showing dialog is treated as a second window for clicks, reports
 * and the picture.
 */
package com.samsung.android.net.wifi.wifiguider;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiConfiguration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.hotspot2.PasspointConfiguration;
import android.provider.Settings;

import com.samsung.android.wifi.SemWifiManager;
import service.ServiceBinder;
import v1.AccountService;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): starts the app under Robolectric as Android would, from -D
 * properties, and prints what it shows. Not a test: it asserts nothing, and the normal test run
 * leaves it out.
 *
 * launch.activity  class name (short names are taken inside the app package)
 * launch.action    intent action, resolved through the manifest
 * launch.extras    key=s:text,key=i:12,key=b:true
 * launch.click     id name or text of views to click, ';'-separated, in order
 * launch.png       where to write a picture of the window
 * launch.config    SSID of a WifiConfiguration given as the extra "config", with
 *                  launch.config.security (open, wep, psk, sae, eap, owe; default psk) and
 *                  launch.config.netid (its network id, default -1)
 *
 * The phone maker's Wi-Fi service stand-in is registered as "sem_wifi"; carrier offload reads as
 * on for every subscription until a screen turns it off.
 *
 * The device: launch.dump (a file: the issue detector dump the Wi-Fi service stand-in gives),
 * launch.mac (its factory MAC), launch.consent (the allowed OAuth providers, e.g. [cisco]),
 * launch.account=true (the account app with a signed-in account; its request service answers
 * launch.authcode, or the error launch.autherror), launch.device=tablet, launch.btcast=true.
 * The service (launch.service=true): binds WifiGuiderService, calls buildActionList(launch.version)
 * when given, then runs launch.steps (case[=dump file];... as the system's runDiagnosis calls),
 * sends launch.broadcast, and prints the posted notifications and the saved Passpoint profiles.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPasspointWifiManager.class)
public class Launcher {
    /**
     * Used to qualify short activity names, to look up view ids and as the intent's target
     * package.
     */
    private static final String PACKAGE = "com.samsung.android.net.wifi.wifiguider";

    @Test
    public void launch() throws Exception {
        // Runs before either path, so the settings, account and service registration are in place
        // when app code first runs.
        setUpDevice();
        if (Boolean.getBoolean("launch.service")) {
            runService();
            return;
        }
        String activityName = System.getProperty("launch.activity", "");
        String action = System.getProperty("launch.action", "");
        if (activityName.isEmpty() && action.isEmpty()) {
            System.out.println("Nothing to start: give -Dlaunch.activity or -Dlaunch.action");
            return;
        }
        // A missing action leaves the intent's action null; the component is set explicitly
        // further down either way.
        Intent intent = new Intent(action.isEmpty() ? null : action);
        addExtras(intent, System.getProperty("launch.extras", ""));
        String ssid = System.getProperty("launch.config", "");
        if (!ssid.isEmpty()) {
            intent.putExtra("config", config(ssid, System.getProperty("launch.config.security", "psk"),
                    Integer.parseInt(System.getProperty("launch.config.netid", "-1"))));
        }
        // Only an action was given, so the manifest decides the activity; if nothing matches, the
        // run ends here.
        if (activityName.isEmpty()) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("No activity answers action " + action);
                return;
            }
            activityName = info.activityInfo.name;
        }
        // A name starting with "." is appended to PACKAGE, and a name with no dot is looked up
        // under PACKAGE's activity package. For example, "Main" becomes PACKAGE +
        // ".activity.Main", while a fully dotted name is used as is.
        String className = activityName.startsWith(".") ? PACKAGE + activityName : activityName;
        Class<?> cls;
        try {
            cls = Class.forName(className.contains(".") ? className : PACKAGE + ".activity." + className);
        } catch (ClassNotFoundException e) {
            System.out.println("Not in the build: " + className);
            return;
        }
        intent.setClassName(PACKAGE, cls.getName());
        // setup takes the activity through create, start, resume and visible. asSubclass throws
        // ClassCastException if the class is not an Activity.
        Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
        idle();
        // Splitting an empty property yields one empty string, which is skipped. Clicks run in the
        // order given.
        for (String target : System.getProperty("launch.click", "").split(";")) {
            if (!target.isEmpty()) click(activity, target);
        }
        report(activity);
        String png = System.getProperty("launch.png", "");
        if (!png.isEmpty()) writePng(activity, png);
    }

    private static String read(String file) throws IOException {
        // An empty path yields an empty string; otherwise the whole file is read as UTF-8, and a
        // missing file throws out of launch.
        return file.isEmpty() ? "" : new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
    }

    private static void setUpDevice() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        SemWifiManager sem = WifiGuiderServiceTest.registerSemWifi(app);
        // The device's kind and Bluetooth cast support (the Bluetooth guide list reads both).
        android.os.SemSystemProperties.set("ro.build.characteristics", System.getProperty("launch.device", "phone"));
        com.samsung.android.bluetooth.SemBluetoothCastAdapter.setBluetoothCastSupported(Boolean.getBoolean("launch.btcast"));
        // With no launch.dump property, the empty string from read is what gets set.
        sem.setIssueDetectorDump(read(System.getProperty("launch.dump", "")));
        // With no launch.mac property, null is passed.
        sem.setFactoryMacAddress(System.getProperty("launch.mac"));
        String consent = System.getProperty("launch.consent");
        // Written only when the property is given, so otherwise the setting stays unset.
        if (consent != null) {
            Settings.Global.putString(app.getContentResolver(), "sem_wifi_allowed_oauth_provider", consent);
        }
        // Installs the sign-in package, adds an account of its type and routes binding of its
        // request service intent to an AccountService prepared with an auth code and two hosts, or
        // also with an error when launch.autherror is set.
        if (Boolean.getBoolean("launch.account")) {
            PackageInfo signIn = new PackageInfo();
            signIn.packageName = "com.osp.app.signin";
            shadowOf(app.getPackageManager()).installPackage(signIn);
            shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.osp.app.signin"));
            AccountService accounts = new AccountService();
            accounts.answerAuthCode(System.getProperty("launch.authcode", "auth-code"), "auth.example", "api.example");
            if (System.getProperty("launch.autherror") != null) {
                accounts.answerError(System.getProperty("launch.autherror"));
            }
            Intent bind = new Intent("com.msc.action.samsungaccount.REQUEST_SERVICE")
                    .setClassName("com.osp.app.signin", "com.msc.sa.service.RequestService");
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), accounts);
        }
    }

    private static void runService() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        WifiGuiderService service = Robolectric.buildService(WifiGuiderService.class).create().get();
        // The service is created, bound and started with start id 1 before any binder call.
        ServiceBinder binder = (ServiceBinder) service.onBind(new Intent());
        service.onStartCommand(new Intent(), 0, 1);
        String version = System.getProperty("launch.version");
        if (version != null) {
            for (Object action : binder.buildActionList(version)) {
                System.out.println("action: " + action);
            }
        }
        for (String step : System.getProperty("launch.steps", "").split(";")) {
            if (step.isEmpty()) continue;
            // Only the first '=' splits a step. "X=dump.txt" runs case X with that file's
            // contents, while a bare "X" runs with an empty dump.
            int eq = step.indexOf('=');
            String dcase = eq < 0 ? step : step.substring(0, eq);
            System.out.println("runDiagnosis: " + dcase);
            binder.runDiagnosis(dcase, eq < 0 ? "" : read(step.substring(eq + 1)));
            // Idles the service's looper, then the main looper, then the service's again, so work
            // each posts to the other is done before the next step.
            shadowOf(service.looper).idle();
            idle();
            shadowOf(service.looper).idle();
        }
        String broadcast = System.getProperty("launch.broadcast", "");
        if (!broadcast.isEmpty()) {
            System.out.println("broadcast: " + broadcast);
            // Sent as an implicit broadcast; idling delivers it to registered receivers.
            app.sendBroadcast(new Intent(broadcast));
            idle();
        }
        for (Notification posted : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            // Each notification prints its title and text, plus the saved intent of its content
            // intent when one is set.
            System.out.println("notification: " + shadowOf(posted).getContentTitle() + " | " + shadowOf(posted).getContentText()
                    + (posted.contentIntent == null ? "" : " | tap: " + shadowOf(posted.contentIntent).getSavedIntent()));
        }
        // Saved Passpoint profiles are read through WifiManager, which ShadowPasspointWifiManager
        // from the Config handles.
        for (PasspointConfiguration profile : app.getSystemService(WifiManager.class).getPasspointConfigurations()) {
            System.out.println("passpoint: " + profile.getHomeSp().getFqdn() + " user "
                    + profile.getCredential().getUserCredential().getUsername());
        }
        System.out.println("autojoin: " + ((SemWifiManager) app.getSystemService("sem_wifi")).autojoinPasspoint);
    }

    private static void addExtras(Intent intent, String extras) {
        // Entries are comma-separated, so values cannot contain commas, and entries without '='
        // are skipped. "n=i:12,f=b:true,t=hi" gives int 12, boolean true and String "hi". A bad
        // number throws NumberFormatException.
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (value.startsWith("i:")) intent.putExtra(key, Integer.parseInt(value.substring(2)));
            else if (value.startsWith("b:")) intent.putExtra(key, Boolean.parseBoolean(value.substring(2)));
            else intent.putExtra(key, value.startsWith("s:") ? value.substring(2) : value);
        }
    }

    /** A saved network as the Wi-Fi service keeps it: quoted SSID, key management, network id. */
    public static WifiConfiguration config(String ssid, String security, int networkId) {
        WifiConfiguration config = new WifiConfiguration();
        // The SSID is stored in quotes.
        config.SSID = "\"" + ssid + "\"";
        config.networkId = networkId;
        switch (security) {
            case "open": config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE); break;
            case "wep":
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                // WEP uses the same key management as open and differs only by having a key in
                // slot 0.
                config.wepKeys[0] = "\"wepkey\"";
                break;
            case "sae": config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.SAE); break;
            case "eap":
                // EAP sets both the WPA_EAP and IEEE8021X bits.
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);
                break;
            case "owe": config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.OWE); break;
            // "psk" and any unrecognised value give WPA_PSK.
            default: config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK); break;
        }
        return config;
    }

    private static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog is added only while it is showing, and it goes last, so writePng draws it in
        // preference to the activity.
        if (dialog != null && dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        return roots;
    }

    private static void click(Activity activity, String target) {
        // Looks the id up in the app first, then among framework ids. 0 means no such id, and only
        // then is the view searched for by its text.
        int id = activity.getResources().getIdentifier(target, "id", PACKAGE);
        if (id == 0) id = activity.getResources().getIdentifier(target, "id", "android");
        for (View root : roots(activity)) {
            // The activity window is searched before a dialog, and the first match wins. If an id
            // exists but is in neither tree, no text search follows.
            View view = id != 0 ? root.findViewById(id) : findByText(root, target);
            if (view != null) {
                System.out.println("click: " + target);
                view.performClick();
                // Idles after each click so its effects run before the next click or the report.
                idle();
                return;
            }
        }
        System.out.println("click: no view " + target);
    }

    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // A matching text view that is not clickable yields its parent, one level up only; a
            // view whose parent is not a View is returned itself.
            return view.isClickable() || !(view.getParent() instanceof View) ? view : (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void report(Activity activity) {
        System.out.println("activity: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finished)" : ""));
        System.out.println("title: " + activity.getTitle());
        for (View root : roots(activity)) printTexts(root);
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) System.out.println("toast: " + toast);
        Intent started;
        // getNextStartedActivity removes each intent it returns, so the loop drains every started
        // activity.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("started: " + started);
        }
        for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            System.out.println("broadcast: " + broadcast);
        }
    }

    private static void printTexts(View view) {
        // A view that is not visible hides its whole subtree from the report.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println("text: " + text);
        }
        if (view instanceof android.webkit.WebView) {
            System.out.println("web page: " + shadowOf((android.webkit.WebView) view).getLastLoadedUrl());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    private static void writePng(Activity activity, String path) throws Exception {
        List<View> roots = roots(activity);
        View root = roots.get(roots.size() - 1);
        // A size of at least 1 keeps createBitmap from rejecting a window that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + path);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
