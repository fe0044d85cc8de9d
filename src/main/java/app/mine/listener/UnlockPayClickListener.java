/*
 * Click handler that marks UnlockFragment for refresh and calls loadPage with 3 or 0, depending on
 * ChaApplication.viewableCount.
 */
package app.mine.listener;

import android.view.View;

import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.mine.UnlockFragment;

public final class UnlockPayClickListener implements View.OnClickListener {
    public final UnlockFragment fragment;

    public UnlockPayClickListener(UnlockFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Invoked when a view is clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        UnlockFragment fragment = this.fragment;
        // Set before loadPage, whichever value is passed.
        fragment.needRefresh = true;
        // Only a viewableCount of exactly 1 picks 3; any other count, 0 included, picks 0.
        if (ChaApplication.viewableCount == 1) {
            fragment.loadPage(3);
        } else {
            fragment.loadPage(0);
        }
    }
}
