/*
 * Keeps the fragment's itemName in step with its name field: every text change copies the whole
 * current text into the fragment, where save reads it.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

public class ItemNameWatcher implements TextWatcher {
    public final OptRightFragment owner;

    public ItemNameWatcher(OptRightFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // not needed
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        OptRightFragment.setItemName(owner, s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        // not needed
    }
}
