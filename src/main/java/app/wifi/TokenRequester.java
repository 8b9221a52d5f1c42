package app.wifi;

import com.samsung.android.net.wifi.wifiguider.service.diagnosis.syterex.token.TokenManager;

/**
 * The OpenRoaming case's side of a token request: the TokenManager that fetches (manager), who
 * waits for the answer (callback), and how many fetches may still be retried (requestState).
 */
public final class TokenRequester {
    public Object manager;
    public Object callback;
    public int requestState;

    public TokenRequester(int requestState) {
        this.requestState = requestState;
    }

    /** True when a stored access token is still inside its validity margin. */
    public boolean hasValidToken(boolean onWifi) {
        return ((TokenManager) manager).isAccessTokenValid();
    }
}
