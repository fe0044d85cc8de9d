/*
 * Dismisses the SysReportWin it was built with when the attached view is clicked.
 */
package app.dialog.listener;

import android.view.View;

import com.brarorel.app.dialog.SysReportWin;

public final class SysReportDismissClickListener implements View.OnClickListener {

    public final SysReportWin dialog;

    public SysReportDismissClickListener(SysReportWin dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
