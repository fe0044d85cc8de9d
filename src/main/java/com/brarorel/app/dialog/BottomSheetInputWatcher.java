/*
 * Keeps the comment bar's send button in step with what the input holds.
 */
package com.brarorel.app.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the send button while the input holds any text.
 */
public class BottomSheetInputWatcher implements TextWatcher {
    public final BottomSheetBar bar;

    public BottomSheetInputWatcher(BottomSheetBar bar) {
        this.bar = bar;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every edit. Any character, even a space, enables send, and clearing the field
        // disables it again.
        bar.sendTv.setEnabled(!TextUtils.isEmpty(editable));
    }
}
