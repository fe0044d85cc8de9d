/*
 * On confirm, the hobby names chosen in the popup are reported as one string built with '/', and
 * then the popup closes.
 */
package app.dialog.listener;

import android.view.View;

import com.brarorel.app.dialog.HobbyPouWin;
import com.brarorel.app.utils.AppUtils;

public final class HobbyConfirmClickListener implements View.OnClickListener {
    public final HobbyPouWin popupWindow;
    public final HobbyPouWin.HobbyOnClickListener listener;

    @Override
    
    public final void onClick(View view) {
        // With nothing selected, the listener is not called, but the window is still dismissed
        // below.
        if (popupWindow.selectedItems.size() != 0) {
            listener.onConfirm(AppUtils.join(popupWindow.selectedItems, '/'));
        }
        popupWindow.dismiss();
    }

    public HobbyConfirmClickListener(HobbyPouWin popupWindow, HobbyPouWin.HobbyOnClickListener listener) {
        this.popupWindow = popupWindow;
        this.listener = listener;
    }
}
