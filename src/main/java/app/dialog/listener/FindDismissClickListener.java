/*
 * Dismisses the FindPouWin it was built with on any click of the attached view.
 */
package app.dialog.listener;

import android.view.View;

import com.brarorel.app.dialog.FindPouWin;

public final class FindDismissClickListener implements View.OnClickListener {

    public final FindPouWin dialog;

    public FindDismissClickListener(FindPouWin dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
