/*
 * Passes the result of one token request back into its TokenManager. On success it either reports
 * the tokens already stored to the listener or hands the response to saveIssuedTokens. Every error
 * goes to handleIssueFailure, whatever the request type.
 */
package app.syterex;

import app.prefs.TokenPrefs;
import com.samsung.android.net.wifi.wifiguider.service.diagnosis.syterex.token.TokenManager;

import org.json.JSONObject;

/**
 * Receives the outcome of one token request of the token manager (requestType 0 validate, 1
 * issue, 2 refresh): the parsed response body, or the failure's error code (FragmentUtils' table).
 */
public class TokenResponseCallback {
    public final TokenManager tokenManager;
    public final int requestType;

    public TokenResponseCallback(TokenManager tokenManager, int requestType) {
        this.tokenManager = tokenManager;
        this.requestType = requestType;
    }

    /** A validated token goes to the listener as it is; an issued or refreshed one is stored first. */
    public void onSuccess(JSONObject response) {
        // A validation brings no new tokens, so the listener gets the access token and server URL
        // already held in TokenPrefs, and the response is not read.
        if (requestType == 0) {
            tokenManager.mListener.onTokenUpdated(TokenPrefs.getAccessToken(tokenManager.mContext),
                    TokenPrefs.getApiServerUrl(tokenManager.mContext), false);
        } else {
            TokenManager.saveIssuedTokens(tokenManager, response);
        }
    }

    public void onError(int errorCode) {
        TokenManager.handleIssueFailure(tokenManager, errorCode);
    }
}
