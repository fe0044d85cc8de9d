/*
 * Dismiss listener for BirthdayPouWin; it touches no popup state, only the window attributes of
 * the activity held in context.
 */
package app.dialog.listener;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.brarorel.app.dialog.BirthdayPouWin;

public final class BirthdayPopupDismissListener implements PopupWindow.OnDismissListener {

    public final BirthdayPouWin dialog;
    public final Context context;

    public BirthdayPopupDismissListener(final BirthdayPouWin dialog, final Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onDismiss() {
        // restore the full opacity of the activity's window
        Activity activity = (Activity) context;
        // This works only when context is an Activity, since otherwise the cast throws; the alpha
        // change applies only after the attributes are handed back to setAttributes.
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1f;
        activity.getWindow().setAttributes(attributes);
    }
}
