/*
 * Closes the OneStepPouWin it was built with on click, without reading the picker or calling back.
 */
package app.dialog.listener;

import android.view.View;

import com.brarorel.app.dialog.OneStepPouWin;

public final class OneStepDismissClickListener implements View.OnClickListener {

    public final OneStepPouWin dialog;

    public OneStepDismissClickListener(final OneStepPouWin dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
