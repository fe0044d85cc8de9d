/*
 * Checks a birthday picked in the SBDemandActivity date popup and accepts it only when the person
 * is at least 18 today. An accepted date fills the year, month and day fields, refreshes the step
 * button and closes the popup; a rejected date only shows a toast.
 */
package app.callback.impl;

import com.brarorel.app.activity.SBDemandActivity;
import com.brarorel.app.dialog.OneStepPouWin;
import com.brarorel.app.view.Toaster;

import java.util.Calendar;

public final class DateSelectListener implements OneStepPouWin.OneStepOnClickListener {

    public final SBDemandActivity activity;

    public DateSelectListener(SBDemandActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(String select_date) {
        // select_date needs at least three dash-separated numeric parts, or the index access or
        // parseInt throws.
        String[] parts = select_date.split("-");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar months start at zero, so 1 is added to compare against the one-based month in
        // the string.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        int year = Integer.parseInt(parts[0]);
        int month = Integer.parseInt(parts[1]);
        int day = Integer.parseInt(parts[2]);
        // the selected birthday must be at least 18 years ago
        int adultYear = year + 18;
        // A year 18 after the birth year that is earlier than the current year passes, and a later
        // one fails. When it equals the current year, the month must not be past the current
        // month, and in the same month the day must not be past today.
        if (adultYear <= currentYear && (adultYear != currentYear || month <= currentMonth)
                && (adultYear != currentYear || month != currentMonth || day <= currentDay)) {
            activity.birthDay = select_date;
            activity.one_year_tv.setText(parts[0]);
            activity.one_month_tv.setText(parts[1]);
            activity.one_day_tv.setText(parts[2]);
            activity.updateOneStepButton();
            activity.oneStepPouWin.dismiss();
        } else {
            Toaster.show(activity.getApplicationContext(), "\u5e74\u9f84\u4e0d\u5f97\u5c0f\u4e8e18");
        }
    }
}
