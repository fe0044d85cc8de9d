/*
 * Click handler that finishes the SBHomeActivity passed to its constructor, whichever view was
 * clicked.
 */
package app.home.callbacks;

import android.view.View;

import com.brarorel.app.home.SBHomeActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final SBHomeActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public CloseClickListener(SBHomeActivity activity) {
        this.activity = activity;
    }
}
