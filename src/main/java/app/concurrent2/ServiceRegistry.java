/*
 * Builds the list of service instances once, when the class loads. Right now the list holds a
 * single AndroidDispatcherFactory.
 */
package app.concurrent2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.android.AndroidDispatcherFactory;

public abstract class ServiceRegistry {
    public static final List services;

    static {
        Iterator it;
        try {
            it = Arrays.asList(new AndroidDispatcherFactory()).iterator();
        } catch (Throwable th) {
            // Any failure while building the instances is rethrown as ServiceConfigurationError,
            // with the cause kept.
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        Sequence wrapper = SequencesKt.asSequence(it);
        // constrainOnce lets the sequence be walked only once, and toMutableList performs that one
        // walk.
        services = SequencesKt.toMutableList(SequencesKt.constrainOnce(wrapper));
    }
}
