/*
 * Shows a bottom popup with a year-month-day wheel picker for choosing a birthday. The picker
 * covers the hundred years up to the current year and opens on today's month and day eighteen
 * years back. Close and save taps go to listeners that receive this popup, and the host activity
 * window is dimmed while the popup is built.
 */
package com.brarorel.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.dialog.listener.BirthdayConfirmClickListener;
import app.dialog.listener.BirthdayDismissClickListener;
import app.dialog.listener.BirthdayPopupDismissListener;
import app.dialog.listener.BirthdayTouchListener;

import com.brarorel.app.R;
import com.brarorel.app.view.pickerview.view.WheelTime;

import java.util.Calendar;

public class BirthdayPouWin extends PopupWindow {
    public WheelTime timePicker;
    public static final int DEFAULT_VALUE;
    /**
     * Picker modes passed to WheelTime; this popup uses only YEAR_MONTH_DAY.
     */
    public static enum Type {
        ALL,
        YEAR_MONTH_DAY,
        HOURS_MINS,
        MONTH_DAY_HOUR_MIN,
        YEAR_MONTH;

        private Type() {
        }
    }

    static {
        DEFAULT_VALUE = 0;
    }

    public BirthdayPouWin(Context context) {
        super(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.popwin_birthday, null);
        TextView save = rootView.findViewById(R.id.pop_save_tv);
        ImageView close = rootView.findViewById(R.id.iv_close);

        close.setOnClickListener(new BirthdayDismissClickListener(this));

        save.setOnClickListener(new BirthdayConfirmClickListener(this));

        Type type = Type.YEAR_MONTH_DAY;
        View timepickerView = rootView.findViewById(R.id.timepicker);
        timePicker = new WheelTime(timepickerView, type);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, with January as 0, and it is passed to setPicker
        // unchanged.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        // With a current year Y, the years offered run from Y-100 to Y, and the initial year is
        // Y-18. These bounds are set before setPicker is called.
        timePicker.startYear=year-100;
        timePicker.endYear=year;
        // The three strings are the unit labels shown beside the year, month and day wheels.
        timePicker.setPicker(year-18, month, day,"年", "月", "日");

        timePicker.setCyclic(false);

        setOutsideTouchable(true);
        rootView.setOnTouchListener(BirthdayTouchListener.INSTANCE);
        setContentView(rootView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim);

        //添加pop窗口关闭事件
        setOnDismissListener(new BirthdayPopupDismissListener(this,context));

        // The cast requires an Activity context; dimming to 0.5 alpha affects the entire window
        // behind the popup.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);

    }

}
