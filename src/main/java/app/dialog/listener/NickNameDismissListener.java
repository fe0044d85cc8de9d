/*
 * Dismiss callback for the nickname popup that sets the host window's alpha back to 1.0. The
 * constructor's context must be an Activity, since each dismiss casts it to one.
 */
package app.dialog.listener;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.brarorel.app.dialog.NickNamePouWin;

public final class NickNameDismissListener implements PopupWindow.OnDismissListener {
    private final NickNamePouWin pouWin;
    private final Context context;

    public NickNameDismissListener(NickNamePouWin pouWin, Context context) {
        this.pouWin = pouWin;
        this.context = context;
    }

    @Override
    public final void onDismiss() {
        // restore the window's full opacity
        Activity activity = (Activity) context;
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1.0F;
        // Without setAttributes the edited params would not be applied to the window.
        activity.getWindow().setAttributes(attributes);
    }
}
