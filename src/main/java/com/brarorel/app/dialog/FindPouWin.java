/*
 * Builds a full-width bottom options popup with follow, report and cancel entries, and dims the
 * host activity window to half opacity from construction on. Follow and report share the caller's
 * click listener, while cancel, dismiss and content-view touches go to helpers that receive this
 * popup.
 */
package com.brarorel.app.dialog;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.dialog.listener.FindDismissClickListener;
import app.dialog.listener.FindTouchListener;
import app.dialog.listener.FindPopupDismissListener;

import com.brarorel.app.R;
import com.brarorel.app.utils.AppUtils;

/**
 * 发现选项弹窗
 */
public class FindPouWin extends PopupWindow {

    // 初始值
    public static final int UNSET_VALUE = 0;

    /**
     * The context must be an Activity because it is cast to dim its window, and the shared
     * listener has to tell follow from report by the clicked view.
     */
    public FindPouWin(Context context, View.OnClickListener listener) {
        super(context);
        //填充布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwin_find_layout, null);

        // 关注
        TextView followTv = contentView.findViewById(R.id.follow_tv);
        // 举报
        TextView reportTv = contentView.findViewById(R.id.report_tv);
        // 取消
        TextView cancelTv = contentView.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(new FindDismissClickListener(this));

        followTv.setOnClickListener(listener);
        reportTv.setOnClickListener(listener);

        //点击弹窗外部可关闭
        setOutsideTouchable(true);
        //设置view
        contentView.setOnTouchListener(FindTouchListener.INSTANCE);
        setContentView(contentView);
        //高度自适应
        setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        //设置弹窗的宽度
        this.setWidth(AppUtils.getScreenWidth());
        // Focusable and outside-touchable together let a tap outside or the back key dismiss the
        // popup and run FindPopupDismissListener.
        setFocusable(true);
        //设置pop的动画效果

        setAnimationStyle(R.style.pop_anim);
        // 设置弹窗消失,背景为正常色
        this.setOnDismissListener(new FindPopupDismissListener(this, context));
        //弹窗出现时背景改为阴影色
        Activity activity = (Activity) context;
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 0.5f;
        activity.getWindow().setAttributes(attributes);
    }

}
