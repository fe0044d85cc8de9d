/*
 * A single shared instance that consumes every touch event on the view it is attached to.
 */
package app.dialog.listener;

import android.view.MotionEvent;
import android.view.View;

import com.brarorel.app.dialog.OneStepPouWin;

public final class OneStepTouchListener implements View.OnTouchListener {

    public static final OneStepTouchListener INSTANCE = new OneStepTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int DEFAULT_VALUE = OneStepPouWin.DEFAULT_VALUE;
        // Returning true keeps the event from reaching any view beneath.
        return true;
    }
}
