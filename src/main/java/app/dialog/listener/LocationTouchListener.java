/*
 * Stateless touch handler used through its static instance; onTouch returns true for every event,
 * so the view's own onTouchEvent does not get those touches.
 */
package app.dialog.listener;

import android.view.MotionEvent;
import android.view.View;

import com.brarorel.app.dialog.LocationPouWin;

public final class LocationTouchListener implements View.OnTouchListener {

    public static final LocationTouchListener instance = new LocationTouchListener();

    public LocationTouchListener() {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        int value = LocationPouWin.DEFAULT_VALUE;
        // every touch is consumed
        return true;
    }
}
