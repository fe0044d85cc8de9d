/*
 * Every touch is reported as consumed by returning true. The listener has no state, so one shared
 * INSTANCE serves all views.
 */
package app.dialog.listener;

import android.view.MotionEvent;
import android.view.View;

public final class HeightTouchConsumeListener implements View.OnTouchListener {
    public static final HeightTouchConsumeListener INSTANCE = new HeightTouchConsumeListener();

    @Override
    
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
