/*
 * A click closes the hobby popup window without reporting the selection.
 */
package app.dialog.listener;

import android.view.View;

import com.brarorel.app.dialog.HobbyPouWin;

public final class HobbyDismissClickListener implements View.OnClickListener {
    public final HobbyPouWin popupWindow;

    @Override
    
    public final void onClick(View view) {
        popupWindow.dismiss();
    }

    public HobbyDismissClickListener(HobbyPouWin popupWindow) {
        this.popupWindow = popupWindow;
    }
}
