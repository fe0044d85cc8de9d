/*
 * A single shared instance that swallows every touch on the view it is attached to, so the touch
 * goes no further.
 */
package app.dialog.listener;

import android.view.MotionEvent;
import android.view.View;

import com.brarorel.app.dialog.StupidDemandPouWin;

public final class StupidDemandTouchListener implements View.OnTouchListener {

    public static final StupidDemandTouchListener INSTANCE = new StupidDemandTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int DEFAULT_VALUE = StupidDemandPouWin.DEFAULT_VALUE;
        // True marks the event as consumed, so views underneath never receive it.
        return true;
    }
}
