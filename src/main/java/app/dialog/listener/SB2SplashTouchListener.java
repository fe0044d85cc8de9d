/*
 * Stateless touch handler used through one static instance; onTouch returns true for any event, so
 * the view's own onTouchEvent is never reached for those touches.
 */
package app.dialog.listener;

import android.view.MotionEvent;
import android.view.View;

import com.brarorel.app.dialog.SB2SplashPouWin;

public final class SB2SplashTouchListener implements View.OnTouchListener {

    public static final SB2SplashTouchListener instance = new SB2SplashTouchListener();

    public SB2SplashTouchListener() {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        int value = SB2SplashPouWin.ZERO_VALUE;
        // every touch is consumed
        return true;
    }
}
