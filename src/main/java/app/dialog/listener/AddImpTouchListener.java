/*
 * A single shared instance that swallows every touch on the view it is attached to.
 */
package app.dialog.listener;

import android.view.MotionEvent;
import android.view.View;

import com.brarorel.app.dialog.AddImpPouWin;

public final class AddImpTouchListener implements View.OnTouchListener {

    public static final AddImpTouchListener INSTANCE = new AddImpTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int DEFAULT_INDEX = AddImpPouWin.DEFAULT_INDEX;
        // True marks the event as consumed, so views underneath never get it.
        return true;
    }
}
