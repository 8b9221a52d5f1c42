/*
 * ThreadFactory that gives every thread the same fixed name, with no counter, and the daemon flag
 * chosen at construction.
 */
package app.concurrent;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final boolean daemon;
    public final String namePrefix;

    public NamedThreadFactory(String namePrefix, boolean daemon) {
        this.namePrefix = namePrefix;
        this.daemon = daemon;
    }

    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r, this.namePrefix);
        thread.setDaemon(this.daemon);
        return thread;
    }

}
