/*
 * Wraps a nullable Float as a Failure whose getResult returns that value unchanged; the
 * constructor passes the mode argument to FragmentUtils.throwIfParamNull before storing it.
 */
package wifi.failure;

import app.fragments.FragmentUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import verification.Failure;

public final class FloatResult extends Failure {
    public final Float value;

    @Override
    public final Object getResult() {
        return value;
    }

    public FloatResult(Float value, int verificationMode, DefaultConstructorMarker marker) {
        super();
        FragmentUtils.throwIfParamNull(verificationMode, "verificationMode");
        this.value = value;
    }
}
