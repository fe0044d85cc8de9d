/*
 * Popup that asks for a contact ID: idType 1 shows the WeChat field, 2 the QQ field, and the save
 * text hands the entry to a confirm listener built for that field together with the caller's
 * WHOnClickListener. A close icon dismisses the popup, and so does an outside touch. While it
 * shows, the host activity window is dimmed to half opacity, and a dismiss listener given this
 * popup and the context runs on close.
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

import app.dialog.listener.WeChatDismissClickListener;
import app.dialog.listener.WeChatDismissRestoreAlpha;
import app.dialog.listener.WeChatIdConfirmClickListener;
import app.dialog.listener.WeChatInputConfirmClickListener;
import app.dialog.listener.WeChatTouchConsumeListener;

import com.brarorel.app.R;

public class WeChatPouWin extends PopupWindow {

    /**
     * Callback given to the confirm listeners; onConfirm takes the ID as a string.
     */
    public interface WHOnClickListener {
        void onConfirm(String wh);
    }

    public WeChatPouWin(Context context, int idType, WHOnClickListener onClickListener) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popwin_we_chat, null);

        TextView pop_save_tv = view.findViewById(R.id.pop_save_tv);
        TextView title_tv = view.findViewById(R.id.title_tv);
        EditText pop_ed = view.findViewById(R.id.pop_ed);
        EditText pop_qq_ed = view.findViewById(R.id.pop_qq_ed);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new WeChatDismissClickListener(this));

        // Type 1 asks "你的微信号是？" (your WeChat ID), type 2 "你的QQ号是？" (your QQ number). Any other
        // idType leaves both fields at their layout visibility and attaches no listener to the
        // save text.
        switch (idType) {
            case 1:
                title_tv.setText("你的微信号是？");
                pop_ed.setVisibility(View.VISIBLE);
                pop_qq_ed.setVisibility(View.GONE);
                // The WeChat confirm listener also receives the context; the QQ one does not.
                pop_save_tv.setOnClickListener(new WeChatIdConfirmClickListener(this, pop_ed, onClickListener, context));
                break;
            case 2:
                title_tv.setText("你的QQ号是？");
                pop_ed.setVisibility(View.GONE);
                pop_qq_ed.setVisibility(View.VISIBLE);
                pop_save_tv.setOnClickListener(new WeChatInputConfirmClickListener(this, pop_qq_ed, onClickListener));
                break;
        }

        // With setFocusable(true), touching outside closes the popup and triggers the dismiss
        // listener.
        this.setOutsideTouchable(true);
        view.setOnTouchListener(WeChatTouchConsumeListener.INSTANCE);
        this.setContentView(view);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_anim);
        this.setOnDismissListener(new WeChatDismissRestoreAlpha(this, context));

        //设置透明度
        Activity activity = (Activity) context;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);
    }

}
