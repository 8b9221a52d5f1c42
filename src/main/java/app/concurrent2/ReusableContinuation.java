/*
 * Declares a continuation that also acts as a coroutine stack frame. It keeps a volatile slot that
 * is changed atomically through a shared field updater, plus a public delegate field.
 */
package app.concurrent2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

import kotlinx.coroutines.DebugStringsKt;

public final class ReusableContinuation extends x3.i_2 implements CoroutineStackFrame, Continuation {
    /**
     * All compare-and-set access to the volatile slot below goes through this one static updater.
     */
    public static final AtomicReferenceFieldUpdater reusableUpdater = AtomicReferenceFieldUpdater.newUpdater(ReusableContinuation.class, Object.class, "_reusableCancellableContinuation");
    private volatile Object _reusableCancellableContinuation;
    public Object delegate;

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        // Returning null here and below offers no caller frame or stack trace element to coroutine
        // debugging.
        return null;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        throw null;
    }

    @Override
    public final void resumeWith(Object obj) {
        throw null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DispatchedContinuation[").append((Object) null).append(", ");
        Object obj;
        try {
            // Builds the address text inside a try, so a throw from the hex lookup is captured as
            // a Result failure and does not escape directly.
            obj = null + "@" + DebugStringsKt.getHexAddress(null);
        } catch (Throwable th) {
            obj = kotlin.ResultKt.createFailure(th);
        }
        if (V1.i_2.a(obj) != null) {
            throw null;
        }
        return sb.append((String) obj).append(']').toString();
    }
}
