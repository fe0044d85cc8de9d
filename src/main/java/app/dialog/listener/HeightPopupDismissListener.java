/*
 * Dismiss listener for HeightPouWin that sets the owning activity's window alpha to 1f and changes
 * nothing on the popup.
 */
package app.dialog.listener;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.brarorel.app.dialog.HeightPouWin;

public final class HeightPopupDismissListener implements PopupWindow.OnDismissListener {

    public final HeightPouWin dialog;
    public final Context context;

    public HeightPopupDismissListener(HeightPouWin dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onDismiss() {
        // restore the full opacity of the activity's window
        Activity activity = (Activity) context;
        // This works only when context is an Activity; editing the returned attributes alone does
        // nothing until setAttributes is called with them.
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1f;
        activity.getWindow().setAttributes(attributes);
    }
}
