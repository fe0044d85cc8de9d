/*
 * Every touch is reported as consumed by returning true. The listener has no state, so one shared
 * INSTANCE serves all views.
 */
package app.dialog.listener;

import android.view.MotionEvent;
import android.view.View;

public final class CareerTouchConsumeListener implements View.OnTouchListener {
    public static final CareerTouchConsumeListener INSTANCE = new CareerTouchConsumeListener();

    @Override
    
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
