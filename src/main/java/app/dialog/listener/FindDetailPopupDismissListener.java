/*
 * Dismiss listener for FindDetailPouWin that resets the window alpha of the activity held in
 * context to 1f, leaving popup state alone.
 */
package app.dialog.listener;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.brarorel.app.dialog.FindDetailPouWin;

public final class FindDetailPopupDismissListener implements PopupWindow.OnDismissListener {

    public final FindDetailPouWin dialog;
    public final Context context;

    public FindDetailPopupDismissListener(final FindDetailPouWin dialog, final Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onDismiss() {
        // restore the full opacity of the activity's window
        Activity activity = (Activity) context;
        // The cast above requires an Activity context; attributes are fetched, edited, and set
        // again, because editing the returned object alone does not update the window.
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1f;
        activity.getWindow().setAttributes(attributes);
    }
}
