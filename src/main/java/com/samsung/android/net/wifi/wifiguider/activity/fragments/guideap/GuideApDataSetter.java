/*
 * Builds the guide pages shown for Wi-Fi connection problems, each holding an animation asset,
 * title, description, optional clickable text, a more-tips line and an optional settings intent.
 * The static classifiers turn a network-disable reason (optionally refined by the saved
 * configuration) or a connected-state code into an ApGuideType. createData then maps that type to
 * one private builder. Each builder assembles its text from string and string-array resources and
 * varies it by night mode, tablet detection, security type and MAC source. The instance keeps the
 * context, the ReportStore (for the factory MAC and the trust-on-first-use check) and the
 * random-MAC flag fixed at construction, so callers classify first and then call createData on an
 * instance.
 */
package com.samsung.android.net.wifi.wifiguider.activity.fragments.guideap;

import app.fragments.FragmentUtils;
import app.bigdata.WifiDiagnostics;
import app.wifi.store.ReportStore;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.MacAddress;
import android.net.wifi.WifiConfiguration;
import android.os.SemSystemProperties;
import android.provider.Settings;
import android.util.Pair;

import com.samsung.android.net.wifi.wifiguider.R;

import java.lang.reflect.InvocationTargetException;

import wifi.guider.ConfiguredNetworkCache;
import wifi.guider.NetworkDisableReason;
import wifi.guider.ReportParams;

/**
 * Wi-Fi guide AP data setter
 * {@link GuideApData}
 */
public class GuideApDataSetter {

    /**
     * Source of both the diagnostics helper, read once in the constructor, and the network cache,
     * read again on every trust-on-first-use check.
     */
    private ReportStore mInjector;
    /**
     * Supplies the factory MAC address, used both as the default in createData and by
     * getMacAddress when random MAC is off.
     */
    private WifiDiagnostics mSemWifiManagerWrap;
    private Context mContext;
    /**
     * Fixed at construction; it picks the MAC source in getMacAddress and the random- versus
     * factory-MAC text branch in the authentication-failure page.
     */
    private boolean mUseRandomMac;

    /**
     * Variant selectors for createGuideApForWrongPassword; createData chooses one from the
     * security-type string it derives from the configuration.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_WEP = 1;
    private static final int TYPE_PASSPHRASE = 2;

    /**
     * Only the context and the random-MAC flag are stored; the diagnostics helper is taken from
     * the new ReportStore right away, so it must be ready once that object is constructed.
     */
    public GuideApDataSetter(Context context, WifiConfiguration config, boolean useRandomMac) {
        mContext = context;
        mInjector = new ReportStore(context);
        mSemWifiManagerWrap = mInjector.diagnostics;
        mUseRandomMac = useRandomMac;
    }

    /**
     * Joins a text array with a single newline after every item, the last one included, and
     * prefixes each item with a formatted step number when its entry is nonzero; e.g. texts
     * ["Open","Tap"] with numbers [1,0] give the tips_step_num text for 1 + "Open\n" + "Tap\n".
     */
    private String getStringFromArraysWithoutLineFeed(int textArrayId, int numberArrayId) {
        StringBuilder builder = new StringBuilder();
        CharSequence[] textArray = mContext.getResources().getTextArray(textArrayId);
        int[] numberArray = mContext.getResources().getIntArray(numberArrayId);

        // The number array is indexed by the text array's positions, so it needs at least as many
        // entries as the text array or the loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < textArray.length; i++) {
            builder.append(numberArray[i] != 0 ? mContext.getString(R.string.tips_step_num, numberArray[i]) : "");
            builder.append(textArray[i].toString());
            builder.append("\n");
        }
        return builder.toString();
    }

    /**
     * Appends each array item to the given string, with "\n\n" only between items, so the first
     * item follows the string directly; any paragraph break before it has to already end the
     * string.
     */
    private String addStringFromArrays(String string, int resource) {
        StringBuilder builder = new StringBuilder(string);
        CharSequence[] textArray = mContext.getResources().getTextArray(resource);
        int count = 1;
        for (CharSequence seq : textArray) {
            builder.append(seq.toString());
            // count starts at 1 and is compared after use, so the separator is skipped only after
            // the last item; a one-item array adds no separator at all.
            if (count++ < textArray.length) {
                builder.append("\n\n");
            }
        }
        return builder.toString();
    }

    /**
     * Joins a text array with "\n\n" between items and none at the end, e.g. ["A","B","C"] gives
     * "A\n\nB\n\nC"; an empty array gives "".
     */
    private String getStringFromArrays(int textArrayId) {
        StringBuilder builder = new StringBuilder();
        CharSequence[] textArray = mContext.getResources().getTextArray(textArrayId);

        int count = 1;
        for (CharSequence seq : textArray) {
            builder.append(seq.toString());
            if (count++ < textArray.length) {
                builder.append("\n\n");
            }
        }
        return builder.toString();
    }

    /**
     * String.replace swaps every literal "%s", not only the first, and does no format parsing; a
     * null replacement throws NullPointerException, which is why the authentication-failure page
     * turns a null MAC into "" before calling this.
     */
    private String getStringFromArrays(int textArrayId, String ssidName) {
        return getStringFromArrays(textArrayId).replace("%s", ssidName);
    }

    /**
     * Same substitution as above, but applied to the numbered, trailing-break form of the joined
     * array.
     */
    private String getStringFromArrays(int textArrayId, String ssidName, int numberArrayId) {
        return getStringFromArrays(textArrayId, numberArrayId).replace("%s", ssidName);
    }

    /**
     * Numbered join in which every item, the last included, is followed by "\n\n", so the result
     * always ends in a paragraph break unless the array is empty; e.g. ["A"] with [2] gives the
     * step-2 prefix + "A\n\n".
     */
    private String getStringFromArrays(int textArrayId, int numberArrayId) {
        StringBuilder builder = new StringBuilder();
        CharSequence[] textArray = mContext.getResources().getTextArray(textArrayId);
        int[] numberArray = mContext.getResources().getIntArray(numberArrayId);

        for (int i = 0; i < textArray.length; i++) {
            builder.append(numberArray[i] != 0 ? mContext.getString(R.string.tips_step_num, numberArray[i]) : "");
            builder.append(textArray[i].toString());
            builder.append("\n\n");
        }
        return builder.toString();
    }

    /**
     * Page for an address-assignment failure. Only the first description piece differs between
     * tablet and phone, and the clickable text is the joined clickable array drawn in the link
     * color.
     */
    private GuideApData createGuideApForDhcpFail() {
        final GuideApData data = new GuideApData(mContext);

        // Every builder picks the "_dark" variant of its animation asset when isNightMode reports
        // a nonzero night-theme setting; if the setting is absent, the light asset is used.
        if (isNightMode(mContext)) {
            data.setJsonImage("wifi_dhcp_fail_dark.json");
        } else {
            data.setJsonImage("wifi_dhcp_fail.json");
        }

        data.setTitle(mContext.getString(R.string.dhcp_fail_title));

        final String description;
        // The first two pieces are passed to appendResourceString with a "\n\n" separator
        // argument, while the last piece is appended straight to the builder with no separator.
        if (isTablet()) {
            StringBuilder builder = new StringBuilder();
            FragmentUtils.appendResourceString(mContext, R.string.dhcp_fail_tablet_desc1, builder, "\n\n");
            FragmentUtils.appendResourceString(mContext, R.string.dhcp_fail_desc2, builder, "\n\n");
            description = builder.append(mContext.getString(R.string.dhcp_fail_desc3)).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            FragmentUtils.appendResourceString(mContext, R.string.dhcp_fail_phone_desc1, builder, "\n\n");
            FragmentUtils.appendResourceString(mContext, R.string.dhcp_fail_desc2, builder, "\n\n");
            description = builder.append(mContext.getString(R.string.dhcp_fail_desc3)).toString();
        }
        data.setDescription(description);

        String clickableString = getStringFromArrays(R.array.tips_dhcp_fail_clickable_a);

        data.setClickableStyle(new ClickableStyle(
                clickableString,
                mContext.getResources().getColor(R.color.button_text_and_link),
                Typeface.NORMAL, null));
        return data;
    }

    /**
     * Page for automatic-reconnection problems: the description uses the single-newline numbered
     * join, so its steps sit on consecutive lines, and no clickable style is set.
     */
    private GuideApData createGuideApForAutoReconnect() {
        final GuideApData data = new GuideApData(mContext);

        if (isNightMode(mContext)) {
            data.setJsonImage("wifi_auto_reconnect_dark.json");
        } else {
            data.setJsonImage("wifi_auto_reconnect.json");
        }
        data.setTitle(mContext.getString(R.string.auto_reconnect_title));

        final String description = getStringFromArraysWithoutLineFeed(R.array.tips_auto_reconnect_description,
                R.array.tips_auto_reconnect_stepnum);

        data.setDescription(description);
        return data;
    }

    /**
     * type selects the description; only the WEP and passphrase variants set a clickable style, so
     * TYPE_NONE and any other value produce a page with a description and no link.
     */
    private GuideApData createGuideApForWrongPassword(int type) {
        final GuideApData data = new GuideApData(mContext);

        if (isNightMode(mContext)) {
            data.setJsonImage("wifi_incorrect_password_dark.json");
        } else {
            data.setJsonImage("wifi_incorrect_password.json");
        }

        data.setTitle(mContext.getString(R.string.wrong_password_title));

        switch (type) {
            case TYPE_WEP:
                data.setDescription(getStringFromArrays(R.array.tips_wrong_password_description_d));
                data.setClickableStyle(new ClickableStyle(
                        getStringFromArrays(R.array.tips_wrong_password_clickable_d),
                        mContext.getResources().getColor(R.color.button_text_and_link),
                        Typeface.NORMAL, null));
                break;
            case TYPE_PASSPHRASE:
                data.setDescription(getStringFromArrays(R.array.tips_wrong_password_description_b));
                data.setClickableStyle(new ClickableStyle(
                        getStringFromArrays(R.array.tips_wrong_password_clickable_b),
                        mContext.getResources().getColor(R.color.button_text_and_link),
                        Typeface.NORMAL, null));
                break;
            case TYPE_NONE:
            default:
                data.setDescription(getStringFromArrays(R.array.tips_wrong_password_description_a));
                break;
        }
        return data;
    }

    /**
     * Page for an authentication failure with eight text variants, chosen by random versus factory
     * MAC, enterprise or not, and tablet or phone. In every variant the list numbering is carried
     * by the separator arguments ("\n\n1. ", "\n2. ", "\n3. ", then "\n\n"), not by the resources
     * themselves.
     */
    private GuideApData createGuideApForAuthenticationFail(String macAddress, boolean isEnterprise,
            boolean useRandomMac) {
        final GuideApData data = new GuideApData(mContext);

        if (isNightMode(mContext)) {
            data.setJsonImage("wifi_authentication_error_dark.json");
        } else {
            data.setJsonImage("wifi_authentication_error.json");
        }

        data.setTitle(mContext.getString(R.string.authentication_fail_title));

        String description;
        String clickableString;

        // Normalizing null to "" keeps both later "%s" replacements from throwing; with an empty
        // MAC each placeholder simply disappears from the text.
        macAddress = macAddress == null ? "" : macAddress;

        if (useRandomMac) {
            // Random MAC
            if (isEnterprise) {
                if (isTablet()) {
                    StringBuilder builder = new StringBuilder();
                    // Of the separators passed here, only the first begins with a blank line; the
                    // next two start with a single newline, so the numbered steps sit on adjacent
                    // lines.
                    FragmentUtils.appendResourceString(mContext, R.string.enterprise_authentication_fail_tablet_desc1, builder, "\n\n1. ");
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_desc3, builder, "\n2. ");
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_tablet_desc2, builder, "\n3. ");
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_desc4, builder, "\n\n");
                    FragmentUtils.appendResourceString(mContext, R.string.enterprise_authentication_fail_tablet_desc2, builder, "\n\n");
                    description = builder.append(mContext.getString(R.string.enterprise_authentication_fail_desc4)).toString();

                    clickableString = getStringFromArrays(R.array.tips_authentication_fail_clickable_attackchange, macAddress);
                } else {
                    StringBuilder builder = new StringBuilder();
                    FragmentUtils.appendResourceString(mContext, R.string.enterprise_authentication_fail_phone_desc1, builder, "\n\n1. ");
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_desc3, builder, "\n2. ");
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_phone_desc2, builder, "\n3. ");
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_desc4, builder, "\n\n");
                    FragmentUtils.appendResourceString(mContext, R.string.enterprise_authentication_fail_desc2, builder, "\n\n");
                    description = builder.append(mContext.getString(R.string.enterprise_authentication_fail_phone_desc3)).toString();

                    clickableString = getStringFromArrays(R.array.tips_authentication_fail_clickable_attackphone, macAddress);
                }
            } else {
                if (isTablet()) {
                    StringBuilder builder = new StringBuilder();
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_tablet_desc1, builder, "\n\n1. ");
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_desc2, builder, "\n2. ");
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_tablet_desc2, builder, "\n3. ");
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_desc4, builder, "\n\n");
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_desc1, builder, "\n\n");
                    description = builder.append(mContext.getString(R.string.authentication_fail_random_mac_tablet_desc)).toString();

                    clickableString = getStringFromArrays(R.array.tips_authentication_fail_clickable_a, macAddress);
                } else {
                    StringBuilder builder = new StringBuilder();
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_phone_desc1, builder, "\n\n1. ");
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_desc2, builder, "\n2. ");
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_phone_desc2, builder, "\n3. ");
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_desc4, builder, "\n\n");
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_desc1, builder, "\n\n");
                    description = builder.append(mContext.getString(R.string.authentication_fail_random_mac_phone_desc)).toString();

                    clickableString = getStringFromArrays(R.array.tips_authentication_fail_clickable_b, macAddress);
                }
            }
        } else {
            // Factory MAC
            if (isEnterprise) {
                if (isTablet()) {
                    StringBuilder builder = new StringBuilder();
                    FragmentUtils.appendResourceString(mContext, R.string.enterprise_authentication_fail_tablet_desc1, builder, "\n\n1. ");
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_desc3, builder, "\n2. ");
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_tablet_desc2, builder, "\n3. ");
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_desc4, builder, "\n\n");
                    FragmentUtils.appendResourceString(mContext, R.string.enterprise_authentication_fail_desc2, builder, "\n\n");
                    description = builder.append(mContext.getString(R.string.enterprise_authentication_fail_desc3)).toString();

                    clickableString = getStringFromArrays(R.array.tips_authentication_fail_clickable_attackchange, macAddress);
                } else {
                    StringBuilder builder = new StringBuilder();
                    FragmentUtils.appendResourceString(mContext, R.string.enterprise_authentication_fail_phone_desc1, builder, "\n\n1. ");
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_desc3, builder, "\n2. ");
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_phone_desc2, builder, "\n3. ");
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_desc4, builder, "\n\n");
                    FragmentUtils.appendResourceString(mContext, R.string.enterprise_authentication_fail_desc2, builder, "\n\n");
                    description = builder.append(mContext.getString(R.string.enterprise_authentication_fail_desc1)).toString();

                    clickableString = getStringFromArrays(R.array.tips_authentication_fail_clickable_changephone, macAddress);
                }
            } else {
                if (isTablet()) {
                    StringBuilder builder = new StringBuilder();
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_tablet_desc1, builder, "\n\n1. ");
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_desc2, builder, "\n2. ");
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_tablet_desc2, builder, "\n3. ");
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_desc4, builder, "\n\n");
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_desc1, builder, "\n\n");
                    description = builder.append(mContext.getString(R.string.authentication_fail_factory_mac_tablet_desc)).toString();

                    clickableString = getStringFromArrays(R.array.tips_authentication_fail_clickable_c, macAddress);
                } else {
                    StringBuilder builder = new StringBuilder();
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_phone_desc1, builder, "\n\n1. ");
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_desc2, builder, "\n2. ");
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_phone_desc2, builder, "\n3. ");
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_desc4, builder, "\n\n");
                    FragmentUtils.appendResourceString(mContext, R.string.authentication_fail_desc1, builder, "\n\n");
                    description = builder.append(mContext.getString(R.string.authentication_fail_factory_mac_phone_desc)).toString();

                    clickableString = getStringFromArrays(R.array.tips_authentication_fail_clickable_d, macAddress);
                }
            }
        }

        // The description is built from plain getString calls, so its "%s" placeholders are still
        // raw here and are all filled with the MAC in one pass; the clickable string was already
        // filled by getStringFromArrays.
        description = description.replace("%s", macAddress);

        data.setDescription(description);

        // Every branch above assigns clickableString, so the definite-assignment check holds and
        // the link style is always set on this page.
        data.setClickableStyle(new ClickableStyle(
                clickableString,
                mContext.getResources().getColor(R.color.button_text_and_link),
                Typeface.NORMAL, null));
        return data;
    }

    /**
     * Page for a connection blocked by WIPS: plain paragraph join of one array, with no clickable
     * style.
     */
    private GuideApData createGuideApForWips() {
        final GuideApData data = new GuideApData(mContext);

        if (isNightMode(mContext)) {
            data.setJsonImage("wifi_connection_blocked_dark.json");
        } else {
            data.setJsonImage("wifi_connection_blocked.json");
        }
        data.setTitle(mContext.getString(R.string.wips_title));

        final String description = getStringFromArrays(R.array.tips_wips_description);

        data.setDescription(description);
        return data;
    }

    /**
     * Page for a connection without internet when no switch to another network is offered. Tablet
     * and phone text differ only in the desc_a versus desc_b piece.
     */
    private GuideApData createGuideApForInternetNonSwitchable() {
        final GuideApData data = new GuideApData(mContext);
        if (isNightMode(mContext)) {
            data.setJsonImage("wifi_connected_without_internet_dark.json");
        } else {
            data.setJsonImage("wifi_connected_without_internet.json");
        }
        data.setTitle(mContext.getString(R.string.connected_without_internet_title));

        final String description;
        // The vendor-guide string closes the description, and the same string is used as the
        // clickable text below, so the link matches the description's final paragraph.
        if (isTablet()) {
            StringBuilder builder = new StringBuilder();
            FragmentUtils.appendResourceString(mContext, R.string.connected_without_internet_desc1, builder, "\n\n1. ");
            FragmentUtils.appendResourceString(mContext, R.string.connected_without_internet_desc3, builder, "\n2. ");
            FragmentUtils.appendResourceString(mContext, R.string.connected_without_internet_desc2, builder, "\n\n");
            FragmentUtils.appendResourceString(mContext, R.string.connected_without_internet_desc4, builder, "\n\n");
            FragmentUtils.appendResourceString(mContext, R.string.connected_without_internet_desc_a, builder, "\n\n");
            FragmentUtils.appendResourceString(mContext, R.string.tips_wifi_not_connect_error, builder, "\n\n");
            description = builder.append(mContext.getString(R.string.connected_wifi_vendor_guide)).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            FragmentUtils.appendResourceString(mContext, R.string.connected_without_internet_desc1, builder, "\n\n1. ");
            FragmentUtils.appendResourceString(mContext, R.string.connected_without_internet_desc3, builder, "\n2. ");
            FragmentUtils.appendResourceString(mContext, R.string.connected_without_internet_desc2, builder, "\n\n");
            FragmentUtils.appendResourceString(mContext, R.string.connected_without_internet_desc4, builder, "\n\n");
            FragmentUtils.appendResourceString(mContext, R.string.connected_without_internet_desc_b, builder, "\n\n");
            FragmentUtils.appendResourceString(mContext, R.string.tips_wifi_not_connect_error, builder, "\n\n");
            description = builder.append(mContext.getString(R.string.connected_wifi_vendor_guide)).toString();
        }

        data.setDescription(description);

        String clickableString = mContext.getString(R.string.connected_wifi_vendor_guide);
        data.setClickableStyle(new ClickableStyle(
                clickableString,
                mContext.getResources().getColor(R.color.button_text_and_link),
                Typeface.NORMAL, null));
        return data;
    }

    /**
     * Wi-Fi-only variant of the no-internet page; it reuses the same animation and title but takes
     * its description from a numbered array join.
     */
    private GuideApData createGuideApForInternetNonSwitchableWifiOnly() {
        final GuideApData data = new GuideApData(mContext);
        if (isNightMode(mContext)) {
            data.setJsonImage("wifi_connected_without_internet_dark.json");
        } else {
            data.setJsonImage("wifi_connected_without_internet.json");
        }
        data.setTitle(mContext.getString(R.string.connected_without_internet_title));

        // The second array is read as integers and used only as step numbers, one per description
        // item; a zero entry leaves that item unnumbered.
        final String description = getStringFromArrays(R.array.tips_wifion_connected_without_internet_description,
                R.array.tips_wifion_connected_without_internet_clickable);
        data.setDescription(description);

        String clickableString = mContext.getString(R.string.connected_wifi_vendor_guide);
        data.setClickableStyle(new ClickableStyle(
                clickableString,
                mContext.getResources().getColor(R.color.button_text_and_link),
                Typeface.NORMAL, null));
        return data;
    }

    /**
     * No-internet page for the switchable case: tablet and phone use different description arrays,
     * while both use the vendor-guide string as the clickable text.
     */
    private GuideApData createGuideApForInternetSwitchable() {
        final GuideApData data = new GuideApData(mContext);
        if (isNightMode(mContext)) {
            data.setJsonImage("wifi_connected_without_internet_dark.json");
        } else {
            data.setJsonImage("wifi_connected_without_internet.json");
        }
        data.setTitle(mContext.getString(R.string.connected_without_internet_title));

        if (isTablet()) {
            final String description = getStringFromArrays(R.array.tips_wifi_connected_without_internet_switch_blue_studio);
            data.setDescription(description);
        } else {
            final String description = getStringFromArrays(R.array.tips_wifi_connected_without_internet_switch);
            data.setDescription(description);
        }

        String clickableString = mContext.getString(R.string.connected_wifi_vendor_guide);
        data.setClickableStyle(new ClickableStyle(
                clickableString,
                mContext.getResources().getColor(R.color.button_text_and_link),
                Typeface.NORMAL, null));
        return data;
    }

    /**
     * Page for the permanent no-internet reason, with its own animation and title and the same
     * tablet/phone description split and vendor-guide link as the switchable page.
     */
    private GuideApData createGuideApForInternetPermanent() {
        final GuideApData data = new GuideApData(mContext);
        if (isNightMode(mContext)) {
            data.setJsonImage("wifi_internet_may_not_be_available_dark.json");
        } else {
            data.setJsonImage("wifi_internet_may_not_be_available.json");
        }
        data.setTitle(mContext.getString(R.string.internet_unavailable_title));

        if (isTablet()) {
            final String description = getStringFromArrays(R.array.tips_internet_unavailable_description_blue_studio);
            data.setDescription(description);
        } else {
            final String description = getStringFromArrays(R.array.tips_internet_unavailable_description);
            data.setDescription(description);
        }

        String clickableString = mContext.getString(R.string.connected_wifi_vendor_guide);
        data.setClickableStyle(new ClickableStyle(
                clickableString,
                mContext.getResources().getColor(R.color.button_text_and_link),
                Typeface.NORMAL, null));
        return data;
    }

    /**
     * Low-quality page: the description is chosen by tablet detection, and no clickable style is
     * set.
     */
    private GuideApData createGuideApForInternetLowQuality() {
        final GuideApData data = new GuideApData(mContext);
        if (isNightMode(mContext)) {
            // The asset names contain spaces and must match the packaged animation files character
            // for character, or the asset lookup will not find them.
            data.setJsonImage("wifi_ready to connect when network quality improves_dark.json");
        } else {
            data.setJsonImage("wifi_ready to connect when network quality improves.json");
        }
        data.setTitle(mContext.getString(R.string.internet_low_quality_title));

        if (isTablet()) {
            final String description = getStringFromArrays(R.array.tips_wifi_ready_to_connect_when_network_quality_improves_blue_studio);
            data.setDescription(description);
        } else {
            final String description = getStringFromArrays(R.array.tips_wifi_ready_to_connect_when_network_quality_improves);
            data.setDescription(description);
        }
        return data;
    }

    /**
     * Page for a network exception while connected; it reuses the "may not be available" animation
     * with the no-internet title.
     */
    private GuideApData createGuideApForNetworkException() {
        final GuideApData data = new GuideApData(mContext);
        if (isNightMode(mContext)) {
            data.setJsonImage("wifi_internet_may_not_be_available_dark.json");
        } else {
            data.setJsonImage("wifi_internet_may_not_be_available.json");
        }
        data.setTitle(mContext.getString(R.string.connected_without_internet_title));

        if (isTablet()) {
            final String description = getStringFromArrays(R.array.tips_wifi_network_exception_blue_studio);
            data.setDescription(description);
        } else {
            final String description = getStringFromArrays(R.array.tips_wifi_network_exception);
            data.setDescription(description);
        }

        String clickableString = mContext.getString(R.string.connected_wifi_vendor_guide);
        data.setClickableStyle(new ClickableStyle(
                clickableString,
                mContext.getResources().getColor(R.color.button_text_and_link),
                Typeface.NORMAL, null));
        return data;
    }

    /**
     * Page for a CA certificate error: the base description is a numbered join, and the
     * trust-on-first-use paragraphs are added only when the network cache reports support.
     */
    private GuideApData createGuideApForEapCaCertificationError() {
        final GuideApData data = new GuideApData(mContext);
        if (isNightMode(mContext)) {
            data.setJsonImage("tips_wifi_tips_help_dark.json");
        } else {
            data.setJsonImage("tips_wifi_tips_help.json");
        }
        data.setTitle(mContext.getString(R.string.eap_ca_certification_error));

        final String description;
        // Starts empty so that, when trust-on-first-use is unsupported, the clickable style below
        // is still created, just with empty text.
        String clickableString = "";
        if (isTablet()) {
            // Both variants take their step numbers from the shared tips_auto_reconnect_common
            // array, which therefore needs at least as many entries as either description array.
            description = getStringFromArrays(R.array.tips_eap_ca_certification_error_description_blue_studio, R.array.tips_auto_reconnect_common);
        } else {
            description = getStringFromArrays(R.array.tips_eap_ca_certification_error_description, R.array.tips_auto_reconnect_common);
        }
        if (isTrustOnFirstUseSupported()) {
            clickableString = getStringFromArrays(R.array.tips_eap_ca_certification_error_description_c);
            // The numbered join always ends in "\n\n", so the appended trust-on-first-use items
            // begin as a new paragraph even though addStringFromArrays adds no separator before
            // the first one.
            final String description_ttls_tls = addStringFromArrays(description,
                    R.array.tips_eap_ca_certification_error_description_c);
            data.setDescription(description_ttls_tls);
        } else {
            data.setDescription(description);
        }

        data.setClickableStyle(new ClickableStyle(
                clickableString,
                mContext.getResources().getColor(R.color.button_text_and_link),
                Typeface.NORMAL, null));
        return data;
    }

    /**
     * Page for a carrier-network authentication error: a single description string and no
     * clickable style.
     */
    private GuideApData createGuideApForCarrierNetworkAutn() {
        final GuideApData data = new GuideApData(mContext);
        if (isNightMode(mContext)) {
            data.setJsonImage("tips_wifi_tips_help_dark.json");
        } else {
            data.setJsonImage("tips_wifi_tips_help.json");
        }
        data.setTitle(mContext.getString(R.string.carrier_network_autn_title));

        data.setDescription(mContext.getString(R.string.carrier_network_autn_desc));

        return data;
    }

    /**
     * Refines the reason using the saved configuration before classifying. A network counts as
     * open when it uses no key management and has no first WEP key, or when it uses OWE. A null
     * config skips all refinement, and the reason passes straight to the private classifier.
     */
    public static Pair<ApGuideType, NetworkDisableReason> getApGuideType(boolean wait5Sec,
                                                    NetworkDisableReason reason,
                                                    WifiConfiguration config,
                                                    ReportParams reportParams) {
        NetworkDisableReason finalReason = reason;
        if (config != null) {
            boolean isOpenNetwork = false;
            if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE)
                    && (config.wepKeys == null || config.wepKeys[0] == null)) {
                isOpenNetwork = true;
            } else if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.OWE)) {
                isOpenNetwork = true;
            }
            // Open networks with an authentication or wrong-password reason return AUTH_FAILURE
            // here with the reason unchanged, which also skips the wait5Sec route to
            // USE_CLASSIFIER in the private classifier.
            if (isOpenNetwork && (NetworkDisableReason.NETWORK_SELECTION_DISABLED_AUTHENTICATION_FAILURE == reason ||
                    NetworkDisableReason.NETWORK_SELECTION_DISABLED_BY_WRONG_PASSWORD == reason)) {
                return Pair.create(ApGuideType.AUTH_FAILURE, reason);
            }
            // WEP network: the failure is treated as a wrong password
            if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE)
                    && config.wepKeys != null && config.wepKeys[0] != null) {
                // Trace: a WEP config with reason AUTHENTICATION_FAILURE and wait5Sec false
                // becomes WRONG_PASSWORD, so the result is (WRONG_PASSWORD, WRONG_PASSWORD); with
                // wait5Sec true the same input yields USE_CLASSIFIER.
                finalReason = NetworkDisableReason.NETWORK_SELECTION_DISABLED_BY_WRONG_PASSWORD;
            }
        }
        // The rewritten reason is returned together with the type, so callers see the reason that
        // actually drove the classification.
        ApGuideType apGuideType = getApGuideType(wait5Sec, finalReason);
        return Pair.create(apGuideType, finalReason);
    }

    /**
     * The order of checks matters. With wait5Sec set, an authentication failure or a wrong
     * password goes to USE_CLASSIFIER before the switch is consulted. The reason must not
     * be null, because the switch below would throw a NullPointerException.
     */
    private static ApGuideType getApGuideType(boolean wait5Sec, NetworkDisableReason reason) {
        if (wait5Sec &&
                (NetworkDisableReason.NETWORK_SELECTION_DISABLED_AUTHENTICATION_FAILURE == reason ||
                        NetworkDisableReason.NETWORK_SELECTION_DISABLED_BY_WRONG_PASSWORD == reason)) {
            return ApGuideType.USE_CLASSIFIER;
        }
        ApGuideType apGuideType;
        // Association rejection, authentication failure and consecutive failures all share
        // AUTH_FAILURE.
        switch (reason) {
            case NETWORK_SELECTION_DISABLED_ASSOCIATION_REJECTION:
            case NETWORK_SELECTION_DISABLED_AUTHENTICATION_FAILURE:
            case NETWORK_SELECTION_DISABLED_CONSECUTIVE_FAILURES:
                apGuideType = ApGuideType.AUTH_FAILURE;
                break;
            case NETWORK_SELECTION_DISABLED_DHCP_FAILURE:
                apGuideType = ApGuideType.DHCP_FAIL;
                break;
            case NETWORK_SELECTION_DISABLED_NO_INTERNET_PERMANENT:
                apGuideType = ApGuideType.NO_INTERNET_PERMANEN;
                break;
            case NETWORK_SELECTION_DISABLED_BY_WIFI_MANAGER:
                apGuideType = ApGuideType.AUTO_RECONNECT_ISSUE;
                break;
            case NETWORK_SELECTION_DISABLED_BY_WRONG_PASSWORD:
                apGuideType = ApGuideType.WRONG_PASSWORD;
                break;
            case NETWORK_SELECTION_DISABLED_BY_WIPS:
                apGuideType = ApGuideType.WIPS;
                break;
            case NETWORK_SELECTION_DISABLED_AUTHENTICATION_CA_CERTIFICATION_ERROR:
                apGuideType = ApGuideType.CA_CERTIFICATION_ERROR;
                break;
            case NETWORK_SELECTION_DISABLED_AUTHENTICATION_UMTS_AUTN_ERROR:
                apGuideType = ApGuideType.CARRIER_NETWORK_AUTN;
                break;
            // COMMON, like USE_CLASSIFIER, has no case of its own in createData, so either one
            // falls through to the authentication-failure page there.
            default:
                apGuideType = ApGuideType.COMMON;
                break;
        }
        return apGuideType;
    }

    /**
     * Fixes wait5Sec to false, so this never yields USE_CLASSIFIER, and it applies no
     * configuration-based rewriting of the reason.
     */
    public static ApGuideType getApGuideTypeFromDisableReason(NetworkDisableReason reason) {
        return getApGuideType(false, reason);
    }

    /**
     * Maps integer connected-state codes to the connected page types; code 0 and any unlisted
     * value both give the non-switchable no-internet type.
     */
    public static ApGuideType getApGuideTypeFromConnected(int connectedState) {
        ApGuideType apGuideType;
        switch (connectedState) {
            case 0:
                apGuideType = ApGuideType.CONNECTED_NO_INTERNET_NONSWITCHABLE;
                break;
            case 4:
                apGuideType = ApGuideType.CONNECTED_NO_INTERNET_NONSWITCHABLE_WIFI_ONLY;
                break;
            case 1:
                apGuideType = ApGuideType.CONNECTED_NO_INTERNET_SWITCHABLE;
                break;
            case 2:
                apGuideType = ApGuideType.CONNECTED_LOW_QUALITY;
                break;
            case 3:
                apGuideType = ApGuideType.CONNECTED_NETWORK_EXCEPTION;
                break;
            default:
                apGuideType = ApGuideType.CONNECTED_NO_INTERNET_NONSWITCHABLE;
        }
        return apGuideType;
    }

    /**
     * Entry point that turns a classified type into a finished page. It derives a security-type
     * string and a saved-network settings intent from the config, then dispatches to one builder.
     * Every result gets the more-tips text and the intent, which is null when config is null. A
     * null apGuideType makes the switch throw NullPointerException.
     */
    public GuideApData createData(ApGuideType apGuideType, WifiConfiguration config, boolean isEnterprise) {
        // Used as-is only when config is null; otherwise getMacAddress replaces it according to
        // mUseRandomMac.
        String macAddress = mSemWifiManagerWrap.readFactoryMacAddress();
        Intent intent = null;
        String securityType = null;

        if (config != null) {
            // The checks run in a fixed order and the first set bit wins, e.g. a config with both
            // WPA_PSK and SAE bits is reported as "WPA_PSK"; nothing after the NONE check can be
            // reached when NONE is also set.
            if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
                securityType = "WPA_PSK";
            } else if (config.allowedKeyManagement.get(22)) {
                // WAPI PSK key management index
                securityType = "WAPI_PSK";
            } else if (config.allowedKeyManagement.get(23)) {
                // WAPI certificate key management index
                securityType = "WAPI_CERT";
            } else if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.SAE)) {
                securityType = "SAE";
            } else if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) ||
                    config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
                securityType = "WPA_EAP";
            } else if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.SUITE_B_192)) {
                securityType = "SUITE_B_192";
            } else if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE)) {
                // A no-key-management config counts as WEP only when its first WEP key slot is
                // filled, which matches the open-network test in getApGuideType.
                securityType = (config.wepKeys != null && config.wepKeys[0] != null)
                        ? "WEP"
                        : "NONE";
            } else if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.OWE)) {
                securityType = "OWE";
            } else {
                securityType = "UNKNOWN";
            }

            // The whole saved configuration travels as an extra, so the receiving settings screen
            // can open that specific network.
            intent = new Intent("android.settings.WIFI_SAVED_NETWORK_SETTINGS");
            intent.putExtra("fromWifiGuider", true);
            intent.putExtra("wifiConfig", config);
            // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TASK also
            // clears any existing task before the settings screen opens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            macAddress = getMacAddress(config);
        }

        final GuideApData data;
        switch (apGuideType) {
            case AUTH_FAILURE:
                data = createGuideApForAuthenticationFail(macAddress, isEnterprise, mUseRandomMac);
                break;
            // A null securityType (no config) and any type other than WEP or the three passphrase
            // types, for example "WPA_EAP" or "OWE", fall to TYPE_NONE.
            case WRONG_PASSWORD:
                if ("WEP".equals(securityType)) {
                    data = createGuideApForWrongPassword(TYPE_WEP);
                } else if ("WPA_PSK".equals(securityType) || "SAE".equals(securityType)
                        || "WAPI_PSK".equals(securityType)) {
                    data = createGuideApForWrongPassword(TYPE_PASSPHRASE);
                } else {
                    data = createGuideApForWrongPassword(TYPE_NONE);
                }
                break;
            case DHCP_FAIL:
                data = createGuideApForDhcpFail();
                break;
            case AUTO_RECONNECT_ISSUE:
                data = createGuideApForAutoReconnect();
                break;
            case WIPS:
                data = createGuideApForWips();
                break;
            case CONNECTED_NO_INTERNET_NONSWITCHABLE:
                data = createGuideApForInternetNonSwitchable();
                break;
            case CONNECTED_NO_INTERNET_NONSWITCHABLE_WIFI_ONLY:
                data = createGuideApForInternetNonSwitchableWifiOnly();
                break;
            case CONNECTED_NO_INTERNET_SWITCHABLE:
                data = createGuideApForInternetSwitchable();
                break;
            case NO_INTERNET_PERMANEN:
                data = createGuideApForInternetPermanent();
                break;
            case CONNECTED_LOW_QUALITY:
                data = createGuideApForInternetLowQuality();
                break;
            case CONNECTED_NETWORK_EXCEPTION:
                data = createGuideApForNetworkException();
                break;
            case CA_CERTIFICATION_ERROR:
                data = createGuideApForEapCaCertificationError();
                break;
            case CARRIER_NETWORK_AUTN:
                data = createGuideApForCarrierNetworkAutn();
                break;
            default:
                data = createGuideApForAuthenticationFail(macAddress, isEnterprise, mUseRandomMac);
                break;
        }
        // Set after the switch, so every page type, including the default route, gets the same
        // more-tips text and the same intent.
        data.setMoreTipsDescription(mContext.getString(R.string.more_tips));
        data.setIntent(intent);
        return data;
    }

    /**
     * Tablet detection relies solely on the build characteristics property containing "tablet",
     * e.g. "tablet,nosdcard" is true and "default" is false; a missing property returns null and
     * counts as phone.
     */
    private boolean isTablet() {
        String characteristics = getSystemProperties("ro.build.characteristics");
        return characteristics != null
                && characteristics.length() > 0
                && characteristics.contains("tablet");
    }

    /**
     * Reads the night-theme system setting; any nonzero value means dark, and a missing setting is
     * caught and treated as light mode instead of propagating.
     */
    private boolean isNightMode(Context context) {
        try {
            int mode = Settings.System.getInt(context.getContentResolver(), "display_night_theme");
            return (mode != 0);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null rather than an empty string when the key is absent, which isTablet checks for.
     */
    private String getSystemProperties(String key) {
        return SemSystemProperties.get(key, null);
    }

    /**
     * createData calls this only inside its non-null config block, so the exception guards other
     * callers.
     */
    private String getMacAddress(WifiConfiguration config){
        if(config == null){
            throw new IllegalArgumentException("config is null");
        }
        // The randomized MAC is fetched reflectively through getRandomizedMacAddress; if the
        // lookup or call fails, or returns null, the result is an empty string.
        if (mUseRandomMac){
            String macAddress = "";
            try {
                MacAddress mac = (MacAddress) config.getClass().getMethod("getRandomizedMacAddress")
                        .invoke(config);
                macAddress = (mac != null) ? mac.toString() : "";
            } catch (NoSuchMethodException | IllegalAccessException
                    | InvocationTargetException e) {
                e.printStackTrace();
            }
            // Only the random-MAC result is upper-cased; the factory MAC below is returned exactly
            // as the diagnostics helper reads it.
            return macAddress.toUpperCase();
        }
        return mSemWifiManagerWrap.readFactoryMacAddress();
    }

    /**
     * Returns false when the injector has no network cache, so the extra trust-on-first-use text is
     * omitted.
     */
    private boolean isTrustOnFirstUseSupported() {
        boolean isTrust = false;
        // The cache is read on each call rather than cached on this object, so the result follows
        // whatever the ReportStore currently holds.
        ConfiguredNetworkCache reporter = mInjector.networkCache;
        if(reporter != null){
            isTrust = reporter.wifiManager.isTrustOnFirstUseSupported();
        }
        return isTrust;
    }
}
