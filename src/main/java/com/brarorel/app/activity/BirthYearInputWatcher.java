/*
 * Filters the four-digit birth year typed into year_et on SexActivity, one digit at a time. Each
 * edit first clears birthYear. A digit that breaks the rule for its position is removed by
 * rewriting the field, which re-enters this watcher with the shorter text. Only an accepted fourth
 * digit sets birthYear and moves focus to the month field.
 */
package com.brarorel.app.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public class BirthYearInputWatcher implements TextWatcher {
    public final SexActivity activity;

    /**
     * Holds one bound per digit position, read at indexes 1 to 3. A year starting with "2" may not
     * have a digit above the bound at that position.
     */
    public final int[] yearDigits;

    public BirthYearInputWatcher(SexActivity sexActivity, int[] digits) {
        activity = sexActivity;
        yearDigits = digits;
    }

    @Override
    public void afterTextChanged(Editable editable) {}

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        String value = text.toString();
        // Any year edit clears the year until a valid fourth digit sets it again.
        activity.birthYear = 0;
        // Runs before any check, so the step sees the cleared year even when this edit is then
        // rejected.
        activity.checkStep1Complete();
        if(!TextUtils.isEmpty(value)) {
            String firstChar = value.substring(0, 1);
            // start is where the edit began, so only the digit at that position is checked, and a
            // first digit "1" skips every bound. For example, with bounds 0, 2 and 4 at indexes 1
            // to 3, "2019" is cut back to "201", while "1999" is kept.
            switch(start) {
                default:
                    break;
                case 0:
                    if(!firstChar.equals("1") && !firstChar.equals("2")) {
                        activity.year_et.setText("");
                        return;
                    }
                    break;
                case 1:
                    if(value.length() == 2) {
                        String part = value.substring(1);
                        if(firstChar.equals("2") && Integer.parseInt(part) > yearDigits[1]) {
                            activity.year_et.setText(firstChar);
                            return;
                        }
                    }
                    break;
                case 2:
                    if(value.length() == 3) {
                        String part = value.substring(2);
                        String prefix = value.substring(0, 2);
                        if(firstChar.equals("2") && Integer.parseInt(part) > yearDigits[2]) {
                            activity.year_et.setText(prefix);
                            return;
                        }
                    }
                    break;
                case 3:
                    if(value.length() == 4) {
                        String part = value.substring(3);
                        String prefix = value.substring(0, 3);
                        if(firstChar.equals("2") && Integer.parseInt(part) > yearDigits[3]) {
                            activity.year_et.setText(prefix);
                            return;
                        }
                        // Focus moves on with the caret placed after any month already typed.
                        activity.month_et.requestFocus();
                        part = activity.month_et.getText().toString().trim();
                        if(!TextUtils.isEmpty(part))
                            activity.month_et.setSelection(part.length());
                        // Set only on a valid fourth digit.
                        activity.birthYear = Integer.parseInt(value);
                        activity.checkStep1Complete();
                    }
                    break;
            }
            // Keeps the caret at the end after each accepted edit.
            activity.year_et.setSelection(value.length());
        }
    }
}
