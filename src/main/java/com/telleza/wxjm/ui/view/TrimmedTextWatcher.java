/*
 * Clears the owning TrimmedTextView's stored originalText each time its text changes, so later
 * reads of that field get null rather than the old text.
 */
package com.telleza.wxjm.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

final class TrimmedTextWatcher implements TextWatcher {
	final TrimmedTextView view;
	TrimmedTextWatcher(TrimmedTextView view) {
		this.view = view;
	}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        view.originalText = null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {}
}
