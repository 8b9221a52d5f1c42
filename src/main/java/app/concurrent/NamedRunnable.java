/*
 * Runnable base class that runs execute() with the current thread temporarily renamed to a name
 * formatted at construction. The finally block restores the previous name even when execute
 * throws.
 */
package app.concurrent;

import java.util.Locale;

public abstract class NamedRunnable implements Runnable {

    public final String threadName;

    public NamedRunnable(String format, Object... args) {
        byte[] sharedBytes = SharedBytes.bytes;
        // Locale.US keeps numbers formatted the same on every device locale.
        this.threadName = String.format(Locale.US, format, args);
    }

    public abstract void execute();

    public final void run() {
        String oldName = Thread.currentThread().getName();
        Thread.currentThread().setName(this.threadName);
        try {
            execute();
        } finally {
            Thread.currentThread().setName(oldName);
        }
    }

}
