package app.dialog.listener;

import android.view.MotionEvent;
import android.view.View;

import com.brarorel.app.dialog.BirthdayPouWin;

public final class BirthdayTouchListener implements View.OnTouchListener {

    /**
     * One shared instance for all birthday popups; it holds no fields.
     */
    public static final BirthdayTouchListener INSTANCE = new BirthdayTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int DEFAULT_VALUE = BirthdayPouWin.DEFAULT_VALUE;
        // consume this event and don't let the event go to the below views
        return true;
    }
}
