package com.brarorel.app.view.pickerview.view;

import android.view.View;

import com.brarorel.app.dialog.BirthdayPouWin;
import com.brarorel.app.view.pickerview.adapter.NumericWheelAdapter;
import com.brarorel.app.view.pickerview.lib.WheelView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker of year, month and day wheels inside the given container (see WheelView.obtain).
 * Years run from startYear to endYear; the day wheel holds the days of the chosen month and
 * follows year and month changes. getTime gives the date in dateFormat, e.g. "2006-03-09".
 * Only BirthdayPouWin.Type.YEAR_MONTH_DAY is laid out.
 */
public class WheelTime {
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final int DEFAULT_START_YEAR = 1900;
    public static final int DEFAULT_END_YEAR = 2100;

    public final View view;
    public final BirthdayPouWin.Type type;
    public int startYear = DEFAULT_START_YEAR;
    public int endYear = DEFAULT_END_YEAR;
    public final WheelView wvYear;
    public final WheelView wvMonth;
    public final WheelView wvDay;

    public WheelTime(View view, BirthdayPouWin.Type type) {
        this.view = view;
        this.type = type;
        WheelView[] wheels = WheelView.obtain(view, 3);
        wvYear = wheels[0];
        wvMonth = wheels[1];
        wvDay = wheels[2];
    }

    /**
     * @param month zero-based, as Calendar.MONTH gives it
     * @param day   day of the month, from 1
     */
    public void setPicker(int year, int month, int day, String labelYear, String labelMonth, String labelDay) {
        wvYear.setAdapter(new NumericWheelAdapter(startYear, endYear));
        wvYear.setLabel(labelYear);
        wvYear.setCurrentItem(year - startYear);
        wvMonth.setAdapter(new NumericWheelAdapter(1, 12));
        wvMonth.setLabel(labelMonth);
        wvMonth.setCurrentItem(month);
        wvDay.setLabel(labelDay);
        updateDays();
        wvDay.setCurrentItem(day - 1);
        wvYear.setOnItemSelectedListener(index -> updateDays());
        wvMonth.setOnItemSelectedListener(index -> updateDays());
    }

    /**
     * Gives the day wheel as many days as the chosen month has; a later day moves to the last.
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(startYear + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (wvDay.getItemsCount() != days) {
            wvDay.setAdapter(new NumericWheelAdapter(1, days));
        }
    }

    public void setCyclic(boolean cyclic) {
        wvYear.setCyclic(cyclic);
        wvMonth.setCyclic(cyclic);
        wvDay.setCyclic(cyclic);
    }

    public String getTime() {
        return String.format(Locale.US, "%d-%02d-%02d", startYear + wvYear.getCurrentItem(),
                wvMonth.getCurrentItem() + 1, wvDay.getCurrentItem() + 1);
    }
}
