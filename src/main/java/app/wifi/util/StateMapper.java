/*
 * Converts a one-based state to a zero-based code; for example, state 1 gives 0.
 */
package app.wifi.util;

/**
 * OpenRoamingDiagnosis states start at 1 (NO_ACTION); its execute switch and its analytics details
 * count from 0.
 */
public final class StateMapper {
    private StateMapper() {
    }

    public static int toCode(int state) {
        return state - 1;
    }
}
