/*
 * Offers a year-month-day wheel for picking a date within the last hundred years and passes the
 * result as a string to a callback. The constructor builds WheelTime with BirthdayPouWin's
 * YEAR_MONTH_DAY type, bounds its years from today and starts it eighteen years back on today's
 * month and day. Confirm reads timePicker.getTime and dismisses, while cancel only dismisses. The
 * host activity is dimmed at construction, so context must be an Activity.
 */
package com.brarorel.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarorel.app.R;
import com.brarorel.app.view.pickerview.view.WheelTime;

import java.util.Calendar;

public class OneStepPouWin extends PopupWindow {
    public WheelTime timePicker;
    public static final int DEFAULT_VALUE = 0;

    public OneStepPouWin(Context context, OneStepOnClickListener onOptionClickListener) {
        super(context);

        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.popwin_one_step, null);

        TextView btn_sure = view.findViewById(R.id.save_tv);
        TextView btn_cancel = view.findViewById(R.id.cancel_tv);

        btn_cancel.setOnClickListener(v -> dismiss());
        btn_sure.setOnClickListener(v -> {
            // getTime is read at click time, so it reflects the wheels as the user left them.
            onOptionClickListener.onConfirm(timePicker.getTime());
            dismiss();
        });

        View timepicker = view.findViewById(R.id.timepicker);
        //init time picker
        BirthdayPouWin.Type type = BirthdayPouWin.Type.YEAR_MONTH_DAY;
        timePicker = new WheelTime(timepicker, type);

        //初始化当前日期
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (0 for January) and is passed on unchanged.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        //设置周期
        timePicker.startYear = year - 100;
        timePicker.endYear = year;
        timePicker.setPicker(year - 18, month, day, "", "", "");
        timePicker.setCyclic(false);

        // Outside taps dismiss the window. The root listener swallows touches that land on empty
        // parts of the panel.
        this.setOutsideTouchable(true);
        view.setOnTouchListener((v, event) -> true);

        //设置弹出窗体的View
        this.setContentView(view);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_anim);

        // 关闭时恢复背景透明度
        this.setOnDismissListener(() -> {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = 1.0f;
            ((Activity) context).getWindow().setAttributes(params);
        });
        //设置背景半透明
        Activity activity = (Activity) context;
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = 0.5f;
        activity.getWindow().setAttributes(layoutParams);
    }

    public interface OneStepOnClickListener {
        void onConfirm(String value);
    }
}
