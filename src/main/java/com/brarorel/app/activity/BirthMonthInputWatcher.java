/*
 * Checks month_et on every edit by where the change starts: a first digit must be 0 or 1, and a
 * complete second digit that makes 01 to 12 sets birthMonth and moves focus to day_et. Each edit
 * first resets month and day and rechecks step 1.
 */
package com.brarorel.app.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Accepts months 01 to 12 typed as two digits. A single "3" never sets birthMonth; "03" does.
 */
public class BirthMonthInputWatcher implements TextWatcher {
    public final SexActivity activity;

    public BirthMonthInputWatcher(SexActivity sexActivity) {
        activity = sexActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {}

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        String value = text.toString();
        // Any month edit clears the day, so the day must be entered again.
        activity.birthMonth = 0;
        activity.birthDay = 0;
        activity.day_et.setText("");
        activity.checkStep1Complete();
        if(!TextUtils.isEmpty(value)) {
            String firstChar = value.substring(0, 1);
            // Edits starting past offset 1 fall to default and are not checked. A paste at offset
            // 0 only has its first character checked.
            switch(start) {
                default:
                    break;
                case 0:
                    if(!firstChar.equals("0") && !firstChar.equals("1")) {
                        activity.month_et.setText("");
                        return;
                    }
                    break;
                case 1:
                    // For example, "13" is above 12 and is written back as "1", which re-enters
                    // this watcher at start 0.
                    if(value.length() == 2) {
                        // "00" and values above 12 are cut back to the first digit.
                        if(value.equals("00") || Integer.parseInt(value) > 12) {
                            activity.month_et.setText(firstChar);
                            return;
                        }
                        activity.day_et.requestFocus();
                        activity.birthMonth = Integer.parseInt(value);
                        activity.checkStep1Complete();
                    }
                    break;
            }
            // Puts the cursor at the end of the accepted text.
            activity.month_et.setSelection(value.length());
        }
    }
}
