// Stand-in for the core library's accessibility view command.
package U;

import android.view.View;

public interface n_2 {
    boolean g(View view);
}
