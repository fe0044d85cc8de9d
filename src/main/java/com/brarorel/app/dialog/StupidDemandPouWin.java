/*
 * Popup offering two text choices that both report to the caller's single click listener, with a
 * cancel icon that closes it. The constructor inflates popwin_stupid_demand, sets full width and
 * content height, and makes the popup focusable so an outside touch dismisses it. It also dims the
 * host activity window to half opacity.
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

import app.dialog.listener.StupidDemandDismissClickListener;
import app.dialog.listener.StupidDemandPopupDismissListener;
import app.dialog.listener.StupidDemandTouchListener;

import com.brarorel.app.R;

public class StupidDemandPouWin extends PopupWindow {
    public static final int DEFAULT_VALUE = 0;

    public StupidDemandPouWin(Context context, View.OnClickListener listener) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popwin_stupid_demand, null);

        ImageView ic_login_cancel = view.findViewById(R.id.ic_login_cancel);
        ic_login_cancel.setOnClickListener(new StupidDemandDismissClickListener(this));

        TextView stupid_demand1 = view.findViewById(R.id.stupid_demand1_tv);
        TextView stupid_demand2 = view.findViewById(R.id.stupid_demand2_tv);

        // Both choices share one listener, which receives the clicked view; that view's id tells
        // stupid_demand1_tv and stupid_demand2_tv apart.
        stupid_demand1.setOnClickListener(listener);
        stupid_demand2.setOnClickListener(listener);

        // Together with setFocusable(true), an outside touch dismisses the popup and fires the
        // dismiss listener given this popup and the context.
        this.setOutsideTouchable(true);
        view.setOnTouchListener(StupidDemandTouchListener.INSTANCE);
        this.setContentView(view);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_anim);
        this.setOnDismissListener(new StupidDemandPopupDismissListener(this, context));

        //设置透明度
        Activity activity = (Activity) context;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);
    }
}
