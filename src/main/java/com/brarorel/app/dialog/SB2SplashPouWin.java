/*
 * Shows a full-screen, unclipped popup over a dimmed activity until its one image is tapped. That
 * tap stores true under the impression_sb key through SPUtils and then dismisses, which runs the
 * dismiss listener built with this popup and the context; the context must be an Activity because
 * it is cast to change the window alpha.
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

import app.dialog.listener.SB2SplashDismissListener;
import app.dialog.listener.SB2SplashTouchListener;

import com.brarorel.app.R;
import com.brarorel.app.utils.SPUtils;

public class SB2SplashPouWin extends PopupWindow {
	public static final int ZERO_VALUE = 0;

	public SB2SplashPouWin(final Context context) {
		super(context);
		View view = LayoutInflater.from(context)
				.inflate(R.layout.popwin_sb2_splash, null);
		ImageView ic_sb38_iv = view.findViewById(R.id.ic_sb38_iv);
		ic_sb38_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Written before dismiss, so the value is stored before the dismiss listener runs.
				SPUtils.put("impression_sb", true);
				SB2SplashPouWin.this.dismiss();
			}
		});
		// Unlike the other popups, touches outside do not dismiss this one.
		setOutsideTouchable(false);
		view.setOnTouchListener(SB2SplashTouchListener.instance);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim);
        setOnDismissListener(new SB2SplashDismissListener(this, context));
        // With clipping disabled the window may extend past the screen bounds, so MATCH_PARENT can
        // cover areas such as the system bars.
        setClippingEnabled(false);
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        // Dims the whole activity window; the cast throws ClassCastException for a context that is
        // not an Activity.
        params.alpha = 0.5f;
        ((Activity) context).getWindow().setAttributes(params);
	}

}
