package com.brarorel.app.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.Calendar;

/**
 * Accepts a two-digit day, 01 up to the last day of the entered month (of the entered year);
 * only such a day sets birthDay, any other edit clears it.
 */
public class BirthDayInputWatcher implements TextWatcher {
    public final SexActivity activity;

    public BirthDayInputWatcher(SexActivity sexActivity) {
        activity = sexActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {}

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        String value = text.toString();
        activity.birthDay = 0;
        if(!TextUtils.isEmpty(value)) {
            String firstChar = value.substring(0, 1);
            // setText re-enters this watcher, which then checks the shortened text.
            if(!TextUtils.isDigitsOnly(value) || firstChar.compareTo("3") > 0) {
                activity.day_et.setText("");
                return;
            }
            if(value.length() > 2) {
                activity.day_et.setText(value.substring(0, 2));
                return;
            }
            if(value.length() == 2) {
                int day = Integer.parseInt(value);
                if(day == 0 || day > lastDayOfMonth()) {
                    activity.day_et.setText(firstChar);
                    return;
                }
                activity.birthDay = day;
                activity.nike_name_ed.requestFocus();
            }
            activity.day_et.setSelection(activity.day_et.getText().length());
        }
        activity.checkStep1Complete();
    }

    /**
     * 31 while no month is entered; February has 29 days while no year is entered.
     */
    private int lastDayOfMonth() {
        if(activity.birthMonth == 0)
            return 31;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, activity.birthYear == 0 ? 2000 : activity.birthYear);
        calendar.set(Calendar.MONTH, activity.birthMonth - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
