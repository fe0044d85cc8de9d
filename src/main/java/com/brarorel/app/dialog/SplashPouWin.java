/*
 * Full-screen popup that dims its host activity to half opacity and closes when its single image
 * is tapped, first saving a "sex_1_splash" flag through SPUtils. The constructor inflates
 * popwin_splash, wires the tap, and sets size, focus, animation and a dismiss listener that
 * receives this popup and the context.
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

import app.dialog.listener.SplashPopupDismissListener;
import app.dialog.listener.SplashTouchListener;

import com.brarorel.app.R;
import com.brarorel.app.utils.SPUtils;

public class SplashPouWin extends PopupWindow {
    public static final int DEFAULT_VALUE = 0;

    public
    SplashPouWin( Context context ) {
        super( context );

        LayoutInflater inflater = LayoutInflater.from( context );
        // Inflated with a null parent, so the MATCH_PARENT width and height set below decide the
        // popup's size.
        View view = inflater.inflate( R.layout.popwin_splash, null );

        ImageView sex1_splash_iv = view.findViewById(R.id.sex_1_splash_iv);
        sex1_splash_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before dismiss(), so the flag is already stored when the dismiss listener
                // runs.
                SPUtils.put("sex_1_splash", Boolean.TRUE);
                dismiss();
            }
        });

        // Outside touches do not close this popup; with MATCH_PARENT in both directions there is
        // little outside area anyway.
        this.setOutsideTouchable(false);
        view.setOnTouchListener(SplashTouchListener.instance);
        this.setContentView(view);

        this.setHeight( ViewGroup.LayoutParams.MATCH_PARENT );
        this.setWidth( ViewGroup.LayoutParams.MATCH_PARENT );
        this.setFocusable( true );
        this.setAnimationStyle( R.style.pop_anim );
        this.setOnDismissListener( new SplashPopupDismissListener(this, context));

        //设置透明度
        Activity activity = (Activity) context;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.5f;
        activity.getWindow().setAttributes( params );
    }

}
