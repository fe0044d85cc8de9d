package com.brarorel.app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.listener.BottomSheetHideRunnable;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Comment input bar of the post detail, shown in a BottomDialog. Not a View: the host inflates
 * bottom_comment_layout into rootView and fills the view fields before calling show.
 */
public class BottomSheetBar {
    public Context context;
    public View rootView;
    public BottomDialog bottomDialog;
    public EditText editText;
    public ImageView faceIv;
    public TextView sendTv;
    /**
     * The emoji panel (fl_face); it starts gone.
     */
    public FrameLayout faceLayout;
    public RecyclerView faceRecyclerView;
    public BaseQuickAdapter faceAdapter;
    /**
     * Set while the emoji panel takes the keyboard's place, so hiding the keyboard then does not
     * close the bar.
     */
    public boolean emojiShowing = false;
    /**
     * The input's own hint, restored when the bar opens with an empty hint.
     */
    public CharSequence defaultHint;

    public BottomSheetBar(Context context) {
        this.context = context;
    }

    /**
     * Opens the bar with the given hint ("" keeps the input's own hint) and brings up the keyboard
     * once the dialog is showing.
     */
    public void show(String hint) {
        if (defaultHint == null) {
            defaultHint = editText.getHint();
        }
        editText.setHint(TextUtils.isEmpty(hint) ? defaultHint : hint);
        emojiShowing = false;
        bottomDialog.show();
        rootView.postDelayed(new BottomSheetHideRunnable(this), 100L);
    }

    /**
     * Opens the bar to answer someone; the hint names whom.
     */
    public void showInput(String hint) {
        show(hint);
    }

    public void showSoftInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    public void hideSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
