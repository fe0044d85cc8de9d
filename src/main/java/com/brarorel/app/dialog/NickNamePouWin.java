/*
 * Builds a focused input panel for a nickname. The submit click is handed to
 * NickNameSubmitClickListener together with this window and the EditText, and the host activity
 * stays dimmed until the window is dismissed.
 */
package com.brarorel.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.dialog.listener.NickNameSubmitClickListener;

import com.brarorel.app.R;

/**
 * Nickname input panel. pop_save_tv posts the typed name; the close icon dismisses the window.
 */
public class NickNamePouWin extends PopupWindow {

    public static final int DEFAULT_VALUE = 0;

    public NickNamePouWin(final Context context) {
        super(context);

        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.popwin_nick_name, null);

        TextView btn_sure = view.findViewById(R.id.pop_save_tv);
        final EditText ed_content = view.findViewById(R.id.pop_ed);
        ImageView iv_close = view.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(v -> dismiss());
        // The listener receives the EditText itself rather than its text, so it can read the field
        // at the moment of the click.
        btn_sure.setOnClickListener(new NickNameSubmitClickListener(this, ed_content));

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

        // Outside taps close the window. The root listener consumes touches that land on empty
        // parts of the panel.
        this.setOutsideTouchable(true);
        view.setOnTouchListener((v, event) -> true);

        // 关闭时恢复背景透明度
        this.setOnDismissListener(() -> {
            // The (Activity) cast here and below throws ClassCastException if context is not an
            // Activity.
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = 1.0f;
            ((Activity) context).getWindow().setAttributes(params);
        });
        //设置背景半透明
        Activity activity = (Activity) context;
        // Half opacity is applied as soon as the window is constructed and is lifted only by the
        // dismiss listener.
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = 0.5f;
        activity.getWindow().setAttributes(layoutParams);
    }
}
