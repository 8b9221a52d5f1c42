/*
 * Paint subclass whose mode, fixed at construction, decides whether setTextLocales reaches Paint:
 * 0 drops the call, and any other value passes it on. The no-argument and PorterDuff constructors
 * use mode 0. The PorterDuff one also enables anti-aliasing and installs a transfer mode built
 * from the given PorterDuff mode.
 */
package app.compat;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public final class CompatPaint extends Paint {

    public final int mode;

    public CompatPaint() {
        super();
        this.mode = 0;
    }

    private final void ignoreTextLocales(LocaleList list) {
    }

    // Mode 0 ignores text locale changes.
    @Override
    public void setTextLocales(LocaleList list) {
        switch (mode) {
            case 0:
                break;
            default:
                super.setTextLocales(list);
                break;
        }
    }

    /**
     * Lets callers pick flags and any mode; a nonzero mode keeps locale updates working.
     */
    public CompatPaint(int flags, int mode) {
        super(flags);
        this.mode = mode;
    }

    public CompatPaint(PorterDuff.Mode mode) {
        super(Paint.ANTI_ALIAS_FLAG);
        this.mode = 0;
        setXfermode(new PorterDuffXfermode(mode));
    }

}
