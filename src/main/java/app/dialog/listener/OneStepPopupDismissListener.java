/*
 * Dismiss listener for OneStepPouWin; it only resets the window alpha of the activity held in
 * context to 1f.
 */
package app.dialog.listener;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.brarorel.app.dialog.OneStepPouWin;

public final class OneStepPopupDismissListener implements PopupWindow.OnDismissListener {

    public final OneStepPouWin dialog;
    public final Context context;

    public OneStepPopupDismissListener(final OneStepPouWin dialog, final Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onDismiss() {
        // restore the full opacity of the activity's window
        Activity activity = (Activity) context;
        // The cast requires an Activity context; the edited attributes must be handed back through
        // setAttributes for the window to change.
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1f;
        activity.getWindow().setAttributes(attributes);
    }
}
