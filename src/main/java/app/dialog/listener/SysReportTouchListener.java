/*
 * A single shared instance that consumes every touch event on the view it is attached to.
 */
package app.dialog.listener;

import android.view.MotionEvent;
import android.view.View;

import com.brarorel.app.dialog.SysReportWin;

public final class SysReportTouchListener implements View.OnTouchListener {

    public static final SysReportTouchListener INSTANCE = new SysReportTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int DEFAULT_VALUE = SysReportWin.DEFAULT_VALUE;
        // Returning true stops the event from reaching views beneath.
        return true;
    }
}
