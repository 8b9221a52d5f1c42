/*
 * Mutable state shared between the OpenRoaming case and its token fetch. manager and callback are
 * assigned after construction, so only the retry budget starts out set.
 */
package app.wifi;

import app.syterex.SaSignInCallback;
import com.samsung.android.net.wifi.wifiguider.service.diagnosis.syterex.token.TokenManager;

/**
 * The OpenRoaming case's side of a token request: the TokenManager that fetches (manager), who
 * waits for the answer (callback), and how many fetches may still be retried (retriesLeft).
 */
public final class TokenRequester {
    public TokenManager manager;
    public SaSignInCallback callback;
    public int retriesLeft;

    public TokenRequester(int retriesLeft) {
        this.retriesLeft = retriesLeft;
    }

    /** True when a stored access token is still inside its validity margin. */
    public boolean hasValidToken(boolean onWifi) {
        // The answer comes only from manager.isAccessTokenValid, so manager must be assigned
        // before this is called.
        return manager.isAccessTokenValid();
    }
}
