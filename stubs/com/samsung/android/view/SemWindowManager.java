// Stands in for the phone maker's platform window manager (com.samsung.android.view), which
// exists only on its devices: the fold state of a foldable phone and its listeners. The state is
// set through setFolded by a test or the launcher, which tells every registered listener.
package com.samsung.android.view;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class SemWindowManager {
    private static final SemWindowManager sInstance = new SemWindowManager();
    private final List<FoldStateListener> mListeners = new ArrayList<>();
    private final List<Handler> mHandlers = new ArrayList<>();
    private boolean mFolded;

    public static SemWindowManager getInstance() {
        return sInstance;
    }

    public synchronized boolean isFolded() {
        return mFolded;
    }

    /** A null handler means the listener is called on the thread that changes the state. */
    public synchronized void registerFoldStateListener(FoldStateListener listener, Handler handler) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
            mHandlers.add(handler);
        }
    }

    public synchronized void unregisterFoldStateListener(FoldStateListener listener) {
        int index = mListeners.indexOf(listener);
        if (index >= 0) {
            mListeners.remove(index);
            mHandlers.remove(index);
        }
    }

    public void setFolded(boolean folded) {
        List<FoldStateListener> listeners;
        List<Handler> handlers;
        synchronized (this) {
            if (mFolded == folded) {
                return;
            }
            mFolded = folded;
            listeners = new ArrayList<>(mListeners);
            handlers = new ArrayList<>(mHandlers);
        }
        for (int i = 0; i < listeners.size(); i++) {
            FoldStateListener listener = listeners.get(i);
            Handler handler = handlers.get(i);
            if (handler != null) {
                handler.post(() -> listener.onFoldStateChanged(folded));
            } else {
                listener.onFoldStateChanged(folded);
            }
        }
    }

    public interface FoldStateListener {
        void onFoldStateChanged(boolean isFolded);

        void onTableModeChanged(boolean isTableTopMode);
    }
}
