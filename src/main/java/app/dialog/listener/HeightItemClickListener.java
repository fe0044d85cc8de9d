/*
 * On confirm, the value chosen in the height wheel is reported to the listener, and then the popup
 * closes.
 */
package app.dialog.listener;

import android.view.View;

import com.brarorel.app.dialog.HeightPouWin;

import java.util.ArrayList;

public final class HeightItemClickListener implements View.OnClickListener {
    public final HeightPouWin popupWindow;
    public final HeightPouWin.WHOnClickListener listener;
    public final ArrayList items;

    @Override
    
    public final void onClick(View view) {
        // Only the first wheel column is read. For example, positions[0] = 2 passes items.get(2)
        // and index 2.
        int[] positions = popupWindow.wheelOptions.getSelectedPositions();
        listener.onConfirm((String) items.get(positions[0]), positions[0]);
        // The window is dismissed after the callback, so the listener runs while the popup is
        // still showing.
        popupWindow.dismiss();
    }

    public HeightItemClickListener(HeightPouWin popupWindow, HeightPouWin.WHOnClickListener listener, ArrayList items) {
        this.popupWindow = popupWindow;
        this.listener = listener;
        this.items = items;
    }
}
