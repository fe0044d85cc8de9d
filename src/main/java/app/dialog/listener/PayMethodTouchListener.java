package app.dialog.listener;

import android.view.MotionEvent;
import android.view.View;

import com.brarorel.app.dialog.PayMethodPouWin;

public final class PayMethodTouchListener implements View.OnTouchListener {

    /**
     * A single shared instance, reusable because it keeps no fields.
     */
    public static final PayMethodTouchListener INSTANCE = new PayMethodTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int DEFAULT_VALUE = PayMethodPouWin.DEFAULT_VALUE;
        // consume touch event and don't let down view see it
        return true;
    }
}
