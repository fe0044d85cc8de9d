package app.dialog.listener;

import android.view.MotionEvent;
import android.view.View;

import com.brarorel.app.dialog.FindDetailPouWin;

public final class FindDetailTouchListener implements View.OnTouchListener {

    /**
     * One shared instance serves every popup, since the listener keeps no fields.
     */
    public static final FindDetailTouchListener INSTANCE = new FindDetailTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int UNSET_VALUE = FindDetailPouWin.UNSET_VALUE;
        // consume this touch, don't let the event go to the below views
        return true;
    }
}
