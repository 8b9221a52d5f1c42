/*
 * Shows one of three fixed web pages in a WebView, chosen by the integer oauth_type extra of the
 * launching intent, and logs a screen view with the analytics logger. onCreate configures the
 * WebView before calling loadData, so the page loads with those settings. onDestroy releases the
 * WebView, and onTrimMemory closes the screen under memory pressure.
 */
package com.samsung.android.net.wifi.wifiguider.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.bigdata.BigDataLogger;

import com.samsung.android.net.wifi.wifiguider.R;

public class CommonEULAContentsActivity extends AppCompatActivity {
    private final String TAG = "WifiGuiderOpenRoamingEULA";

    public static final String CISCO_PRIVACY_POLICY =
            "https://www.cisco.com/c/en/us/about/legal/privacy-full.html";
    public static final String CISCO_OPEN_ROAMING_URL =
            "https://www.cisco.com/c/en/us/solutions/enterprise-networks/802-11ax-solution/openroaming.html";
    public static final String CISCO_TERMS_AND_CONDITIONS =
            "https://www.cisco.com/c/en/us/products/se/2019/6/Collateral/sales-tool-c96-742486.html";

    private WebView mWebView;
    private Context mContext;

    public WebView getWebView() {
        return mWebView;
    }

    /**
     * Maps 1, 2 and 3 to the roaming overview, the privacy policy and the terms pages. Any other
     * value, including the default 0 when the extra is absent, loads nothing and leaves the
     * WebView blank.
     */
    private void loadData(int oauth_type) {
        switch (oauth_type) {
            case 1:
                goURL(CISCO_OPEN_ROAMING_URL);
                break;
            case 2:
                goURL(CISCO_PRIVACY_POLICY);
                break;
            case 3:
                goURL(CISCO_TERMS_AND_CONDITIONS);
                break;
        }
    }

    private void goURL(String url) {
        mWebView.loadUrl(url);
        mWebView.requestFocus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openroaming_webview);

        mContext = this.getBaseContext();
        Intent intent = getIntent();
        int oauth_type = intent.getIntExtra("oauth_type", 0);

        mWebView = findViewById(R.id.web_view);
        if (mWebView != null) {
            // A plain WebViewClient keeps link navigation inside this WebView instead of passing
            // it to another app.
            mWebView.setWebViewClient(new WebViewClient());
            WebSettings settings = mWebView.getSettings();
            settings.setUseWideViewPort(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setLoadWithOverviewMode(true);
            // Uses a cached copy whenever one exists, even a stale one, and goes to the network
            // only otherwise.
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            settings.setJavaScriptEnabled(true);
            // Text zoom follows the system font scale; for example, a fontScale of 1.5 gives 150
            // percent.
            settings.setTextZoom((int) (getResources().getConfiguration().fontScale * 100));
        }

        loadData(oauth_type);

        BigDataLogger.getInstance().setup(getApplication());

        // record screen view
        BigDataLogger.getInstance().logScreenView("openroaming_eula");
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        Log.i(TAG, "onTrimMemory level=" + level);

        // Critical, UI-hidden, background, moderate and complete levels all finish the activity;
        // any other level is only logged.
        switch (level) {
            case TRIM_MEMORY_RUNNING_CRITICAL:
            case TRIM_MEMORY_UI_HIDDEN:
                finish();
                break;

            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_MODERATE:
            case TRIM_MEMORY_COMPLETE:
                finish();
                break;
        }
    }

}
