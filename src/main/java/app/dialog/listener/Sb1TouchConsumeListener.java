/*
 * Every touch is reported as consumed by returning true. The listener has no state, so one shared
 * INSTANCE serves all views.
 */
package app.dialog.listener;

import android.view.MotionEvent;
import android.view.View;

public final class Sb1TouchConsumeListener implements View.OnTouchListener {
    public static final Sb1TouchConsumeListener INSTANCE = new Sb1TouchConsumeListener();

    @Override
    
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
