/*
 * Dismisses the FilterPouWin it was built with on any click of the attached view.
 */
package app.dialog.listener;

import android.view.View;

import com.brarorel.app.dialog.FilterPouWin;

public final class FilterDismissClickListener implements View.OnClickListener {

    public final FilterPouWin dialog;

    public FilterDismissClickListener(FilterPouWin dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
