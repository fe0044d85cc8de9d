/*
 * A click closes the height popup window without reporting any choice.
 */
package app.dialog.listener;

import android.view.View;

import com.brarorel.app.dialog.HeightPouWin;

public final class HeightDismissClickListener implements View.OnClickListener {
    public final HeightPouWin popupWindow;

    @Override
    
    public final void onClick(View view) {
        popupWindow.dismiss();
    }

    public HeightDismissClickListener(HeightPouWin popupWindow) {
        this.popupWindow = popupWindow;
    }
}
