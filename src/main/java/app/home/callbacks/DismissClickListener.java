/*
 * Click handler that dismisses the Dialog passed to its constructor. It ignores the clicked view,
 * so one instance can serve any button of that dialog.
 */
package app.home.callbacks;

import android.app.Dialog;
import android.view.View;

import com.brarorel.app.home.SBHomeActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        int defaultValue = SBHomeActivity.DEFAULT_VALUE;
        dialog.dismiss();
    }

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
