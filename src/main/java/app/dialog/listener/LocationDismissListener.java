/*
 * Dismiss callback for the location popup that returns the given Activity's window alpha to 1.0.
 * The Activity is held directly, so no cast is involved.
 */
package app.dialog.listener;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.brarorel.app.dialog.LocationPouWin;

public final class LocationDismissListener implements PopupWindow.OnDismissListener {
    private final LocationPouWin pouWin;
    private final Activity activity;

    public LocationDismissListener(LocationPouWin pouWin, Activity activity) {
        this.pouWin = pouWin;
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        // restore the window's full opacity
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1.0F;
        // The changed alpha only takes effect once setAttributes passes the params back to the
        // window.
        activity.getWindow().setAttributes(attributes);
    }
}
