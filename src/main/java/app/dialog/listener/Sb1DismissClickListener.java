/*
 * A click closes the SB1 popup window.
 */
package app.dialog.listener;

import android.view.View;

import com.brarorel.app.dialog.SB1PouWin;

public final class Sb1DismissClickListener implements View.OnClickListener {
    public final SB1PouWin popupWindow;

    @Override
    
    public final void onClick(View view) {
        popupWindow.dismiss();
    }

    public Sb1DismissClickListener(SB1PouWin popupWindow) {
        this.popupWindow = popupWindow;
    }
}
