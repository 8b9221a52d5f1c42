/*
 * Holds the hosts and HTTP client of a REST client; the two constructors differ only in whether a
 * new OkHttpClient is built and whether an API host is kept.
 */
package app.fragments;

import okhttp3.OkHttpClient;

/**
 * The account server's REST client: the auth and API hosts and the HTTP client that calls them.
 */
public class AuthApiClient {
    public final Object mAuthHost;
    public final Object mApiHost;
    /**
     * Typed as Object although both constructors store an OkHttpClient, so callers must cast it.
     */
    public final Object mHttpClient;

    public AuthApiClient(String authHost, String apiHost) {
        this.mAuthHost = authHost;
        this.mApiHost = apiHost;
        this.mHttpClient = new OkHttpClient();
    }

    /** A client for the auth host only, on a shared HTTP client. */
    public AuthApiClient(String authHost, OkHttpClient httpClient) {
        this.mAuthHost = authHost;
        // Clients built this way have no API host: the field is null.
        this.mApiHost = null;
        this.mHttpClient = httpClient;
    }
}
