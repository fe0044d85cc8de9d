/*
 * Forwards every change to the nickname field to the activity's step-1 check.
 */
package com.brarorel.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks step 1 on every nickname edit; checkStep1Complete copies the trimmed nickname.
 */
public class SexNickNameInputWatcher implements TextWatcher {
    public final SexActivity activity;

    public SexNickNameInputWatcher(SexActivity sexActivity) {
        activity = sexActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {}

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // onTextChanged fires after the buffer holds the new text, so the check reads the edited
        // nickname, deletions included.
        activity.checkStep1Complete();
    }
}
