/*
 * Stateless touch handler shared through its static instance; onTouch returns true for every
 * event, so the view's own onTouchEvent does not run for them.
 */
package app.dialog.listener;

import android.view.MotionEvent;
import android.view.View;

import com.brarorel.app.dialog.SharePouWin;

public final class ShareTouchListener implements View.OnTouchListener {

    public static final ShareTouchListener instance = new ShareTouchListener();

    public ShareTouchListener() {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        int value = SharePouWin.ZERO_VALUE;
        // every touch is consumed
        return true;
    }
}
