// Stand-in for the material library's font callback (told when a font is ready).
package d1;

import android.graphics.Typeface;

public interface f_2 {
    void N(Typeface typeface);
}
