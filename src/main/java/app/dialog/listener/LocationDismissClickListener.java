/*
 * Click handler that only closes the location popup; no event is posted and the picker choice is
 * discarded.
 */
package app.dialog.listener;

import android.view.View;

import com.brarorel.app.dialog.LocationPouWin;

public final class LocationDismissClickListener implements View.OnClickListener {
    private final LocationPouWin pouWin;

    public LocationDismissClickListener(LocationPouWin pouWin) {
        this.pouWin = pouWin;
    }

    @Override
    public final void onClick(View v) {
        pouWin.dismiss();
    }
}
