package app.dialog.listener;

import android.view.MotionEvent;
import android.view.View;

import com.brarorel.app.dialog.FindPouWin;

public final class FindTouchListener implements View.OnTouchListener {

    /**
     * A single shared instance for every find popup; it holds no fields.
     */
    public static final FindTouchListener INSTANCE = new FindTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // consume this touch, don't let the event go to the below views
        int UNSET_VALUE = FindPouWin.UNSET_VALUE;
        return true;
    }
}
