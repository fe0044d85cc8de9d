/*
 * Dismiss callback for the share popup that puts the host window's alpha back to 1.0. The
 * constructor's context must be an Activity, since it is cast to one on every dismiss.
 */
package app.dialog.listener;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.brarorel.app.dialog.SharePouWin;

public final class ShareDismissListener implements PopupWindow.OnDismissListener {
    private final SharePouWin pouWin;
    private final Context context;

    public ShareDismissListener(SharePouWin pouWin, Context context) {
        this.pouWin = pouWin;
        this.context = context;
    }

    @Override
    public final void onDismiss() {
        // restore the window's full opacity
        Activity activity = (Activity) context;
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1.0F;
        // The alpha change only shows once setAttributes passes the params back to the window.
        activity.getWindow().setAttributes(attributes);
    }
}
