/*
 * Stateless touch handler reached via its static instance; onTouch returns true for each event,
 * keeping the view's own onTouchEvent from running.
 */
package app.dialog.listener;

import android.view.MotionEvent;
import android.view.View;

import com.brarorel.app.dialog.SB2PouWin;

public final class SB2TouchListener implements View.OnTouchListener {

    public static final SB2TouchListener instance = new SB2TouchListener();

    public SB2TouchListener() {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        int value = SB2PouWin.ZERO_VALUE;
        // every touch is consumed
        return true;
    }
}
