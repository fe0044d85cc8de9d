/*
 * Closes the PayMethodPouWin it was built with whenever the attached view is clicked.
 */
package app.dialog.listener;

import android.view.View;

import com.brarorel.app.dialog.PayMethodPouWin;

public final class PayMethodDismissClickListener implements View.OnClickListener {

    public final PayMethodPouWin dialog;

    public PayMethodDismissClickListener(final PayMethodPouWin dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
