/*
 * Stateless touch handler used via one static instance; onTouch returns true for any event, so the
 * view's own onTouchEvent is skipped.
 */
package app.dialog.listener;

import android.view.MotionEvent;
import android.view.View;

import com.brarorel.app.dialog.SplashPouWin;

public final class SplashTouchListener implements View.OnTouchListener {

    public static final SplashTouchListener instance = new SplashTouchListener();

    public SplashTouchListener() {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        int value = SplashPouWin.DEFAULT_VALUE;
        // every touch is consumed
        return true;
    }
}
