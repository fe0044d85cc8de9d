/*
 * Runs a looping pulse-and-spin animation on a loading icon for as long as the dialog is showing.
 * show lets Dialog create the content first, which binds loadingIcon in onCreate, and only then
 * builds the animators. dismiss stops them before closing.
 */
package com.brarorel.app.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.brarorel.app.R;

/**
 * 加载动画
 */
public class LoadingDialog extends Dialog {
    public ImageView loadingIcon;

    /**
     * Holds the set started by the latest show, or null once dismissed. It is kept so it can be
     * cancelled.
     */
    private AnimatorSet loadingAnimator;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        loadingIcon = findViewById(R.id.iv_loading);
    }

    @Override
    public void show() {
        super.show();

        ObjectAnimator a1 = ObjectAnimator
                .ofFloat(loadingIcon, "scaleY", 1.0f, 0.7f, 1.0f);
        a1.setRepeatCount(ValueAnimator.INFINITE);
        a1.setRepeatMode(ValueAnimator.RESTART);

        ObjectAnimator a2 = ObjectAnimator
                .ofFloat(loadingIcon, "scaleX", 1.0f, 0.7f, 1.0f);
        a2.setRepeatCount(ValueAnimator.INFINITE);
        a2.setRepeatMode(ValueAnimator.RESTART);

        ObjectAnimator a3 = ObjectAnimator
                .ofFloat(loadingIcon, "rotation", 0.0f, 360.0f);
        a3.setRepeatCount(ValueAnimator.INFINITE);
        a3.setRepeatMode(ValueAnimator.RESTART);

        // Cancels a set left over from an earlier show, so two sets never drive the same icon.
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        final AnimatorSet animationSet = new AnimatorSet();
        loadingAnimator = animationSet;
        animationSet.playTogether(a2, a1, a3);
        // The duration applies to each child animator. Every 2000 ms the icon shrinks to 0.7 scale
        // and back while turning a full 360 degrees, repeating without end.
        animationSet.setDuration(2000);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.start();
    }

    @Override
    public void dismiss() {
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
            loadingAnimator = null;
        }
        super.dismiss();
    }
}
