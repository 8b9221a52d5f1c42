package app.concurrent2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.DebugStringsKt;

public final class ReusableContinuation extends x3.i_2 implements b2.c_2, Z1.b_2 {
    /**
     * The updater binds to the field by name when the class loads. The field must keep this name,
     * stay volatile and stay of type Object, or loading fails.
     */
    public static final AtomicReferenceFieldUpdater reusableUpdater = AtomicReferenceFieldUpdater.newUpdater(ReusableContinuation.class, Object.class, "_reusableCancellableContinuation");
    private volatile Object _reusableCancellableContinuation;
    public Object delegate;

    @Override // b2.c_2
    public final b2.c_2 f() {
        return null;
    }

    @Override // Z1.b_2
    public final Z1.g a() {
        throw null;
    }

    @Override // Z1.b_2
    public final void g(Object obj) {
        throw null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DispatchedContinuation[").append((Object) null).append(", ");
        Object obj;
        try {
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
