/*
 * Closes the credits screen when the view it is attached to is clicked, whichever view that is.
 */
package app.home.callbacks;

import android.view.View;

import com.brarorel.app.home.SBCreditsActivity;

public final class CloseCreditsListener implements View.OnClickListener {
    public final SBCreditsActivity activity;

    public CloseCreditsListener(SBCreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
