package app.fragments;

import okhttp3.OkHttpClient;

/**
 * The account server's REST client: the auth and API hosts and the HTTP client that calls them.
 */
public class AuthApiClient {
    public final Object mAuthHost;
    public final Object mApiHost;
    public final Object mHttpClient = new OkHttpClient();

    public AuthApiClient(String authHost, String apiHost) {
        this.mAuthHost = authHost;
        this.mApiHost = apiHost;
    }
}
