/*
 * Stateless touch handler shared through one static instance; onTouch returns true for each event,
 * so the view it is set on skips its own onTouchEvent handling.
 */
package app.dialog.listener;

import android.view.MotionEvent;
import android.view.View;

import com.brarorel.app.dialog.HobbyPouWin;

public final class HobbyTouchListener implements View.OnTouchListener {

    public static final HobbyTouchListener instance = new HobbyTouchListener();

    public HobbyTouchListener() {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        int value = HobbyPouWin.DEFAULT_VALUE;
        // every touch is consumed
        return true;
    }
}
