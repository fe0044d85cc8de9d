/*
 * Shows a full-width share sheet anchored by its caller over a dimmed activity. All four share
 * rows send clicks to the one listener given by the caller, while the cancel text gets
 * ShareDismissClickListener with this popup and dismissal runs ShareDismissListener with the popup
 * and the context. The context must be an Activity, because the constructor casts it to change the
 * window alpha.
 */
package com.brarorel.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.dialog.listener.ShareDismissClickListener;
import app.dialog.listener.ShareDismissListener;
import app.dialog.listener.ShareTouchListener;

import com.brarorel.app.R;

public class SharePouWin extends PopupWindow {
	public static final int ZERO_VALUE = 0;

	public SharePouWin(Context context, View.OnClickListener listener) {
		super(context);
		View view = LayoutInflater.from(context)
				.inflate(R.layout.popwin_share, null);
		TextView cancel_tv = view.findViewById(R.id.cancel_tv);
		cancel_tv.setOnClickListener(new ShareDismissClickListener(this));
		LinearLayout share_wechat_ll = view.findViewById(R.id.share_wechat_ll);
		LinearLayout share_circle_ll = view.findViewById(R.id.share_circle_ll);
		LinearLayout share_qq_ll = view.findViewById(R.id.share_qq_ll);
		LinearLayout share_link_ll = view.findViewById(R.id.share_link_ll);

		// One listener serves all four rows; it receives the tapped row as its View argument, so
		// it can tell them apart by id: share_wechat_ll, share_circle_ll, share_qq_ll or
		// share_link_ll.
		share_wechat_ll.setOnClickListener(listener);
		share_circle_ll.setOnClickListener(listener);
		share_qq_ll.setOnClickListener(listener);
		share_link_ll.setOnClickListener(listener);

        // Outside touches dismiss the sheet, and setFocusable below lets it take key events such
        // as back.
        setOutsideTouchable(true);
        view.setOnTouchListener(ShareTouchListener.instance);
        setContentView(view);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim);
        setOnDismissListener(new ShareDismissListener(this, context));
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        // Half alpha dims the whole activity window while the sheet is open.
        params.alpha = 0.5f;
        ((Activity) context).getWindow().setAttributes(params);
	}

}
