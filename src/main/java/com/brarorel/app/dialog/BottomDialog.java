/*
 * Extends BottomSheetDialog so the window resizes for the soft keyboard, can optionally draw under
 * a translucent status bar, and opens fully expanded. setContentView picks up the sheet's
 * BottomSheetBehavior from the container's CoordinatorLayout params. Dragging the sheet to hidden
 * dismisses the dialog and puts the sheet back to collapsed.
 */
package com.brarorel.app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.dialog.listener.BottomDialogDismissListener;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomDialog extends BottomSheetDialog {

    public BottomSheetBehavior sheetBehavior;

    public BottomDialog(@NonNull Context context, int themeResId, boolean isPenetrate) {
        super(context, themeResId);
        Window window = getWindow();
        if (window != null) {
            // ADJUST_RESIZE shrinks the window when the keyboard opens, and STATE_HIDDEN keeps the
            // keyboard closed when the dialog first appears.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            if (isPenetrate) {
                // When isPenetrate is true, the translucent status flag lets the dialog's content
                // extend under the status bar.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // super.setContentView must run first so the view has a parent, which is the sheet
        // container whose layout params carry the behavior.
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) ((ViewGroup)view.getParent()).getLayoutParams();
        this.sheetBehavior = (BottomSheetBehavior) lp.getBehavior();
        if (sheetBehavior != null) {
            sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {  //拖拽到隐藏，再次改为收缩并隐藏
                        dismiss();
                        // Resetting to collapsed after dismissing keeps the sheet from staying in
                        // the hidden state.
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        }
        setOnDismissListener(new BottomDialogDismissListener(this));
    }

    @Override
    public void show() {
        super.show();
        // Relies on setContentView(View) having already stored sheetBehavior.
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

}
