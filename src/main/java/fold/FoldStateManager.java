/*
 * Holds a context and a policy. The static instance is volatile, so a thread that reads it without
 * the lock still sees a fully built manager.
 */
package fold;

import android.content.Context;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The app-wide holder of the fold policy, created once under {@link #lock} by the first screen.
 * A null policy means the device does not fold.
 */
public class FoldStateManager {
    public static volatile FoldStateManager instance;
    /**
     * Static and final, so every caller serialises creation on the same lock.
     */
    public static final ReentrantLock lock = new ReentrantLock();

    public final Context context;
    public final FoldPolicy policy;

    public FoldStateManager(Context context, FoldPolicyImpl policy) {
        this.context = context;
        this.policy = policy;
    }
}
