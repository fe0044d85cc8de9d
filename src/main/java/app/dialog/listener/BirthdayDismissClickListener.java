/*
 * Closes the birthday popup on click; the picker's value is discarded, since nothing is read or
 * posted.
 */
package app.dialog.listener;

import android.view.View;

import com.brarorel.app.dialog.BirthdayPouWin;

public final class BirthdayDismissClickListener implements View.OnClickListener {

    public final BirthdayPouWin dialog;

    public BirthdayDismissClickListener(BirthdayPouWin dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
