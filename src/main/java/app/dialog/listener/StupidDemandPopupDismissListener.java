/*
 * Dismiss listener for StupidDemandPouWin that sets the owning activity's window alpha back to 1f,
 * with no change to the popup itself.
 */
package app.dialog.listener;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.brarorel.app.dialog.StupidDemandPouWin;

public final class StupidDemandPopupDismissListener implements PopupWindow.OnDismissListener {

    public final StupidDemandPouWin dialog;
    public final Context context;

    public StupidDemandPopupDismissListener(StupidDemandPouWin dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onDismiss() {
        // restore the full opacity of the activity's window
        Activity activity = (Activity) context;
        // The cast requires context to be an Activity; the attributes are edited and then set
        // again, since the window ignores edits that are never passed back.
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1f;
        activity.getWindow().setAttributes(attributes);
    }
}
