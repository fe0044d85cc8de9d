/*
 * Stateless touch handler shared via its static instance; onTouch returns true for each event, so
 * the view's own onTouchEvent is skipped for those touches.
 */
package app.dialog.listener;

import android.view.MotionEvent;
import android.view.View;

import com.brarorel.app.dialog.NickNamePouWin;

public final class NickNameTouchListener implements View.OnTouchListener {

    public static final NickNameTouchListener instance = new NickNameTouchListener();

    public NickNameTouchListener() {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        int value = NickNamePouWin.DEFAULT_VALUE;
        // every touch is consumed
        return true;
    }
}
