/*
 * Cancels the owning fragment's dialog when the back key arrives and returns true, so the key
 * counts as consumed; any other key returns false and gets the dialog's default handling.
 */
package app.fragment.callback;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.brarorel.app.fragment.BaseFragment;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final BaseFragment fragment;

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // This cancels fragment.dialog, not the dialog argument passed in.
            this.fragment.dialog.cancel();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public BackKeyListener(BaseFragment fragment) {
        this.fragment = fragment;
    }
}
