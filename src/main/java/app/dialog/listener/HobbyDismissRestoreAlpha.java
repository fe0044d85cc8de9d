/*
 * When the hobby popup closes, the host activity window's alpha is set back to 1.0, so the window
 * is fully opaque again.
 */
package app.dialog.listener;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.brarorel.app.dialog.HobbyPouWin;

public final class HobbyDismissRestoreAlpha implements PopupWindow.OnDismissListener {
    public final HobbyPouWin popupWindow;
    public final Context context;

    @Override
    
    public final void onDismiss() {
        // The stored context must be an Activity. Any other Context type throws ClassCastException
        // here.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1.0F;
        activity.getWindow().setAttributes(attributes);
    }

    public HobbyDismissRestoreAlpha(HobbyPouWin popupWindow, Context context) {
        this.popupWindow = popupWindow;
        this.context = context;
    }
}
