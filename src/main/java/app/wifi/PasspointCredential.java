/*
 * An immutable pair of username and password; both fields are final and set only in the
 * constructor.
 */
package app.wifi;

/**
 * The user credential of the OpenRoaming Passpoint profile: a username built from the id token
 * and the access token as password.
 */
public final class PasspointCredential {
    public final String username;
    public final String password;

    public PasspointCredential(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
