package com.brarorel.app.dialog;

import android.view.View;

/**
 * Shows the emoji panel once the keyboard has had time to go down.
 */
public class BottomSheetEmojiShowRunnable implements Runnable {
    public final BottomSheetBar bar;

    public BottomSheetEmojiShowRunnable(BottomSheetBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        bar.faceLayout.setVisibility(View.VISIBLE);
    }
}
