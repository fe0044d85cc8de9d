/*
 * Dismiss listener for AddImpPouWin that sets the host activity's window alpha back to 1f; it
 * changes no popup state.
 */
package app.dialog.listener;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.brarorel.app.dialog.AddImpPouWin;

public final class AddImpPopupDismissListener implements PopupWindow.OnDismissListener {

    public final AddImpPouWin dialog;
    public final Context context;

    public AddImpPopupDismissListener(final AddImpPouWin dialog, final Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onDismiss() {
        // restore the full opacity of the activity's window
        Activity activity = (Activity) context;
        // The cast needs context to be an Activity, or it throws; the edited attributes take
        // effect only once they are passed back through setAttributes.
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1f;
        activity.getWindow().setAttributes(attributes);
    }
}
