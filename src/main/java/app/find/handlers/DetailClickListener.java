/*
 * Any click on the attached view calls FindDetailActivity.toggleFollow(); which view was tapped is
 * ignored.
 */
package app.find.handlers;

import android.view.View;

import com.brarorel.app.find.FindDetailActivity;

public final class DetailClickListener implements View.OnClickListener {
    public final FindDetailActivity activity;

    public DetailClickListener(FindDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.toggleFollow();
    }
}
