/*
 * Wraps an optional callback and one reusable holder: calculateValue writes the start and end
 * values into that shared holder, then returns getValue, which by default returns the wrapped
 * callback itself.
 */
package app.anim;

import app.data.AppDataTask;

import B0.I_2;

public class ValueCallback {
    public final AppDataTask valueHolder = new AppDataTask(11, false);

    public ValueCallback() {
        this.callback = null;
    }

    public final Object calculateValue(Object startValue, Object endValue) {
        this.valueHolder.first = startValue;
        this.valueHolder.second = endValue;
        return getValue();
    }

    public ValueCallback(I_2 callback) {
        this.callback = callback;
    }
    public final I_2 callback;

    public Object getValue() {
        return callback;
    }
}
