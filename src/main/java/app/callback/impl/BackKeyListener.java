/*
 * Key listener for the activity's loading dialog: a back key press cancels that dialog and is
 * reported as handled, while other keys pass through unhandled.
 */
package app.callback.impl;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.brarorel.app.activity.BaseActivity;

/**
 * 监听返回键
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    private final BaseActivity activity;

    public BackKeyListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.loadingDialog.cancel();
            // Returning true stops the dialog's own back handling.
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
