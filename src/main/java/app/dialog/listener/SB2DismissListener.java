/*
 * Dismiss callback for the SB2 popup that puts the host window's alpha back to 1.0. The context
 * given to the constructor must be an Activity, because it is cast to one on every dismiss.
 */
package app.dialog.listener;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.brarorel.app.dialog.SB2PouWin;

public final class SB2DismissListener implements PopupWindow.OnDismissListener {
    private final SB2PouWin pouWin;
    private final Context context;

    public SB2DismissListener(SB2PouWin pouWin, Context context) {
        this.pouWin = pouWin;
        this.context = context;
    }

    @Override
    public final void onDismiss() {
        // restore the window's full opacity
        Activity activity = (Activity) context;
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1.0F;
        // The new alpha reaches the window only through setAttributes.
        activity.getWindow().setAttributes(attributes);
    }
}
