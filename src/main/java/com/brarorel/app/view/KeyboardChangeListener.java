package com.brarorel.app.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity window's visible height and tells listener when the soft keyboard shows or
 * hides: isShow is true when the hidden part of the window is more than a quarter of its height,
 * which is then the keyboard height. The first layout only records the height.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public KeyboardListener listener;
    public final View contentView;
    public int lastVisibleHeight;

    public KeyboardChangeListener(Activity activity) {
        contentView = activity.getWindow().getDecorView();
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);
        int visibleHeight = visible.height();
        if (lastVisibleHeight == 0) {
            lastVisibleHeight = visibleHeight;
            return;
        }
        if (visibleHeight == lastVisibleHeight) {
            return;
        }
        lastVisibleHeight = visibleHeight;
        int rootHeight = contentView.getRootView().getHeight();
        int keyboardHeight = Math.max(0, rootHeight - visible.bottom);
        boolean isShow = keyboardHeight > rootHeight / 4;
        if (listener != null) {
            listener.onKeyboardChange(isShow, isShow ? keyboardHeight : 0);
        }
    }

    public interface KeyboardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }
}
