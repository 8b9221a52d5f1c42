/*
 * Holds the roaming consortium OIs that PasspointManager writes into a Passpoint profile.
 */
package app.wifi;

public final class RcoiEntry {
    public long[] rcois;
}
