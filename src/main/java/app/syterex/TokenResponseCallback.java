package app.syterex;

import org.json.JSONObject;

/**
 * Receives the outcome of one token request (requestType 0 validate, 1 issue, 2 refresh) of the
 * token manager: the parsed response body, or the failure's error code (FragmentUtils' table).
 */
public class TokenResponseCallback {
    public final Object tokenManager;
    public final int requestType;
    public JSONObject response;
    public int errorCode;

    public TokenResponseCallback(Object tokenManager, int requestType) {
        this.tokenManager = tokenManager;
        this.requestType = requestType;
    }

    public void onSuccess(JSONObject response) {
        this.response = response;
    }

    public void onError(int errorCode) {
        this.errorCode = errorCode;
    }
}
