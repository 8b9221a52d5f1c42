/*
 * A Runnable that carries one result code and its payload so they can be delivered later, possibly
 * on another thread.
 */
package assets;

import app.wifi.PasspointManager;

/**
 * Hands one result to the asset callback of a PasspointManager built with the asset constructor.
 */
public final class ResultTask implements Runnable {
    public final PasspointManager manager;
    public final int code;
    public final Object data;

    public ResultTask(PasspointManager manager, int code, Object data) {
        this.manager = manager;
        this.code = code;
        this.data = data;
    }

    /**
     * The cast expects wifiHolder to hold an AssetCallback; any other value throws
     * ClassCastException when the task runs.
     */
    @Override
    public void run() {
        ((AssetCallback) manager.wifiHolder).onResultReceived(code, data);
    }
}
