/*
 * Dismisses the FindDetailPouWin it was built with whenever the attached view is clicked.
 */
package app.dialog.listener;

import android.view.View;

import com.brarorel.app.dialog.FindDetailPouWin;

public final class FindDetailDismissClickListener implements View.OnClickListener {

    public final FindDetailPouWin dialog;

    public FindDetailDismissClickListener(FindDetailPouWin dialog) {
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
