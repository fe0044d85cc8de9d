/*
 * Closes NewImageActivity when the attached view is clicked, whichever view that is.
 */
package app.find.handlers;

import android.view.View;

import com.brarorel.app.find.NewImageActivity;

public final class NewImageCloseListener implements View.OnClickListener {
    public final NewImageActivity activity;

    public NewImageCloseListener(NewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
