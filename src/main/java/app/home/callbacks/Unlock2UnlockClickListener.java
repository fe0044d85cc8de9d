/*
 * On tap, flags the fragment for a tab refresh. It then loads page 3 when
 * ChaApplication.viewableCount is exactly 1, and page 0 for any other count, including 0.
 */
package app.home.callbacks;

import android.view.View;

import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.home.Unlock2Fragment;

public final class Unlock2UnlockClickListener implements View.OnClickListener {

    public final Unlock2Fragment fragment;

    public Unlock2UnlockClickListener(Unlock2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.needsTabRefresh = true;
        if (ChaApplication.viewableCount == 1) {
            fragment.loadPage(3);
        } else {
            fragment.loadPage(0);
        }
    }

}
