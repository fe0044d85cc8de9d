/*
 * Builds a full-width bottom options popup for a found item, with block, report-or-delete and
 * cancel entries, and dims the host activity window to half opacity from construction on. The
 * caller's single click listener serves both action entries, while cancel, dismiss and
 * content-view touches go to helpers that receive this popup.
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

import app.dialog.listener.FindDetailDismissClickListener;
import app.dialog.listener.FindDetailTouchListener;
import app.dialog.listener.FindDetailPopupDismissListener;

import com.brarorel.app.R;
import com.brarorel.app.utils.AppUtils;

/**
 * 发现Detail选项弹窗
 */
public class FindDetailPouWin extends PopupWindow {

    // 初始值
    public static final int UNSET_VALUE = 0;

    /**
     * When isSelf is true the block entry is hidden and the report entry is relabelled as delete,
     * so the shared listener must tell entries apart by view rather than by label. The context
     * must be an Activity, or the cast below throws ClassCastException.
     */
    public FindDetailPouWin(Context context, boolean isSelf, View.OnClickListener listener) {
        super(context);
        //填充布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwin_find_detail_layout, null);

        // 拉黑
        TextView blackTv = contentView.findViewById(R.id.doBlack_tv);
        // 举报 删除
        TextView reportTv = contentView.findViewById(R.id.report_tv);
        // 取消
        TextView cancelTv = contentView.findViewById(R.id.cancel_tv);
        if (isSelf) {
            blackTv.setVisibility(View.GONE);
            reportTv.setText("删除");
        } else {
            blackTv.setVisibility(View.VISIBLE);
            reportTv.setText("举报");
        }
        // Cancel goes through a helper that holds this popup, not through the caller's listener.
        cancelTv.setOnClickListener(new FindDetailDismissClickListener(this));


        blackTv.setOnClickListener(listener);
        reportTv.setOnClickListener(listener);

        //点击弹窗外部可关闭
        setOutsideTouchable(true);
        //设置view
        contentView.setOnTouchListener(FindDetailTouchListener.INSTANCE);
        setContentView(contentView);
        //高度自适应
        setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        //设置弹窗的宽度
        this.setWidth(AppUtils.getScreenWidth());
        setFocusable(true);
        //设置pop的动画效果

        setAnimationStyle(R.style.pop_anim);
        // 设置弹窗消失,背景为正常色
        this.setOnDismissListener(new FindDetailPopupDismissListener(this, context));
        //弹窗出现时背景改为阴影色
        Activity activity = (Activity) context;
        // Dimming happens at construction; the dismiss helper is given the same context.
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 0.5f;
        activity.getWindow().setAttributes(attributes);
    }

}
