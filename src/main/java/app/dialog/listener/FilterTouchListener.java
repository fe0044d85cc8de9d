/*
 * Stateless touch handler, reached through its static instance, whose onTouch returns true for any
 * event, so the view's own onTouchEvent never sees those touches.
 */
package app.dialog.listener;

import android.view.MotionEvent;
import android.view.View;

import com.brarorel.app.dialog.FilterPouWin;

public final class FilterTouchListener implements View.OnTouchListener {

    public static final FilterTouchListener instance = new FilterTouchListener();

    public FilterTouchListener() {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        int value = FilterPouWin.UNSET_VALUE;
        // every touch is consumed
        return true;
    }
}
