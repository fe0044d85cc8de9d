/*
 * Dismiss listener for SplashPouWin; its only effect is on the window attributes of the activity
 * held in context.
 */
package app.dialog.listener;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.brarorel.app.dialog.SplashPouWin;

public final class SplashPopupDismissListener implements PopupWindow.OnDismissListener {

    public final SplashPouWin dialog;
    public final Context context;

    public SplashPopupDismissListener(SplashPouWin dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onDismiss() {
        // restore the full opacity of the activity's window
        Activity activity = (Activity) context;
        // This needs an Activity context for the cast; the new alpha reaches the window only after
        // setAttributes is called with the edited attributes.
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1f;
        activity.getWindow().setAttributes(attributes);
    }
}
