/*
 * Extends the profile installer's diagnostics callback, so one object takes both the result codes
 * and the compressed-asset signal.
 */
package assets;

import androidx.profileinstaller.ProfileInstaller;

/**
 * Hears about an asset read by PasspointManager's asset form: the profile installer's result
 * codes, and the case of an asset stored compressed (which openFd cannot open).
 */
public interface AssetCallback extends ProfileInstaller.DiagnosticsCallback {
    void onCompressedAsset();
}
