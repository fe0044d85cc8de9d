/*
 * Dismisses the StupidDemandPouWin it was built with on any click of the attached view.
 */
package app.dialog.listener;

import android.view.View;

import com.brarorel.app.dialog.StupidDemandPouWin;

public final class StupidDemandDismissClickListener implements View.OnClickListener {

    public final StupidDemandPouWin dialog;

    public StupidDemandDismissClickListener(StupidDemandPouWin dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
