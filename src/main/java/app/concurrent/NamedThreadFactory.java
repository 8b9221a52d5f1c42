package app.concurrent;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final boolean daemon;
    public final String namePrefix;

    public NamedThreadFactory(String str, boolean z) {
        this.namePrefix = str;
        this.daemon = z;
    }

    public final Thread newThread(Runnable r) {
        // Every thread gets the same name, the prefix, with no counter added.
        Thread newThread = new Thread(r, this.namePrefix);
        newThread.setDaemon(this.daemon);
        return newThread;
    }

}
