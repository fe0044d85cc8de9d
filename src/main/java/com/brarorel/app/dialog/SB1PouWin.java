/*
 * Builds a popup that shows a QR code made from the given url and, on tap, saves that image and
 * launches another installed app. The constructor first copies a fixed text to the clipboard, then
 * inflates the layout, renders the QR bitmap with Glide and wires two click handlers that run the
 * same save, media-scan and launch steps before a 500 ms timer fires on the main thread. Window
 * size, focus, animation and the dismiss listener are set last, and the host window is dimmed, so
 * the context must be an Activity. isWeChatInstalled gates the launch by scanning installed
 * packages for com.tencent.mm.
 */
package com.brarorel.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.dialog.listener.Sb1DismissClickListener;
import app.dialog.listener.Sb1DismissRestoreAlpha;
import app.dialog.listener.Sb1TickDismiss;
import app.dialog.listener.Sb1TickDismissTwo;
import app.dialog.listener.Sb1TouchConsumeListener;

import com.bumptech.glide.Glide;
import com.brarorel.app.R;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.utils.FileUtil;
import com.brarorel.app.view.EncodeImgZingLogo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SB1PouWin extends PopupWindow {
	public static final int ZERO_VALUE = 0;

	public SB1PouWin(final Context context, String url) {
		super(context);
		// Runs on every construction, before any view exists, so merely creating the popup
		// replaces the clipboard contents.
		AppUtils.copyToClipboard(context, "示例应用");
		View view = LayoutInflater.from(context)
				.inflate(R.layout.popwin_sb1_layout, null);
		ImageView ic_close_sb = view.findViewById(R.id.ic_close_sb);
		ImageView qrcode_iv = view.findViewById(R.id.qrcode_iv);
		final LinearLayout ic_duihao_ll = (LinearLayout) view
				.findViewById(R.id.ic_duihao_ll);
		TextView sb1_tv = view.findViewById(R.id.sb1_tv);
		ic_close_sb.setOnClickListener(new Sb1DismissClickListener(this));
		// Created once and captured as final so the displayed image and the image saved by both
		// click handlers are the same bitmap.
		final Bitmap bitmap = EncodeImgZingLogo.createQrCode(url);
		Glide.with(context).load(bitmap).into(qrcode_iv);
		sb1_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String s = FileUtil.saveBitmap(context, bitmap);
				// TextUtils.isEmpty covers both null and empty paths; either skips the check mark
				// and the media scan, but the launch and timer below still run.
				if (!TextUtils.isEmpty(s)) {
					ic_duihao_ll.setVisibility(View.VISIBLE);
					Uri uri = Uri.parse("file://" + s);
					context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
				}
				if (isWeChatInstalled(context)) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					PackageManager packageManager = context.getPackageManager();
					Intent launchIntent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
					intent.addCategory(Intent.CATEGORY_LAUNCHER);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// Only the component is taken from the package's launch intent and placed on a
					// fresh ACTION_VIEW intent with the launcher category.
					intent.setComponent(launchIntent.getComponent());
					context.startActivity(intent);
				}
				// Emits once after 500 ms and delivers on the main thread, so the subscriber runs
				// where it may touch this popup and its views.
				Observable.timer(500, TimeUnit.MILLISECONDS)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Sb1TickDismiss(SB1PouWin.this));
			}
		});
		// Tapping the QR image repeats the sb1_tv steps exactly; only the timer subscriber
		// differs, Sb1TickDismissTwo instead of Sb1TickDismiss.
		qrcode_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String s = FileUtil.saveBitmap(context, bitmap);
				if (!TextUtils.isEmpty(s)) {
					ic_duihao_ll.setVisibility(View.VISIBLE);
					Uri uri = Uri.parse("file://" + s);
					context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
				}
				if (isWeChatInstalled(context)) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					PackageManager packageManager = context.getPackageManager();
					Intent launchIntent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
					intent.addCategory(Intent.CATEGORY_LAUNCHER);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setComponent(launchIntent.getComponent());
					context.startActivity(intent);
				}
				Observable.timer(500, TimeUnit.MILLISECONDS)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Sb1TickDismissTwo(SB1PouWin.this));
			}
		});
        setOutsideTouchable(true);
        view.setOnTouchListener(Sb1TouchConsumeListener.INSTANCE);
        setContentView(view);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Width is the screen width less 80 dp; for example, if dp2px(80) returns 240 on a 1080 px
        // screen, the popup is 840 px wide.
        setWidth(AppUtils.getScreenWidth() - AppUtils.dp2px(80));
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim);
        setOnDismissListener(new Sb1DismissRestoreAlpha(this, context));
        // dim the activity while the popup is shown
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        // Half alpha applies to the whole activity window; the cast above throws
        // ClassCastException unless the context is an Activity.
        params.alpha = 0.5f;
        ((Activity) context).getWindow().setAttributes(params);
	}

	/**
	 * Linear scan of every installed package with no extra flags; returns true on the first exact
	 * package-name match, false for a null list or no match.
	 */
	public static boolean isWeChatInstalled(Context context) {
		PackageManager pManager = context.getPackageManager();
		List<PackageInfo> pinfo = pManager.getInstalledPackages(ZERO_VALUE);
		if(pinfo != null){
			for(int i=0;i < pinfo.size();i++){
				if(pinfo.get(i).packageName.equals("com.tencent.mm")){
					return true;
				}
			}
		}
		return false;
	}


}
