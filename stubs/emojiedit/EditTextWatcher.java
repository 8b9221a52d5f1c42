// Stand-in for an obfuscated internal of androidx.emoji2's views helper: a text watcher on an EditText (here it keeps the last change).
package emojiedit;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextWatcher implements TextWatcher {
    public final EditText editText;
    public int lastStart = -1;
    public int lastCount;

    public EditTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only records the change; emoji2's watcher processes emojis in that text.
        lastStart = start;
        lastCount = count;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
