/*
 * Reloads the unlock list from the start on pull to refresh by setting page to 1 before calling
 * loadData(true).
 */
package app.home.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarorel.app.home.Unlock1Fragment;

public final class UnlockRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final Unlock1Fragment unlockFragment;

    public UnlockRefreshListener(Unlock1Fragment unlockFragment) {
        this.unlockFragment = unlockFragment;
    }

    @Override
    public void onRefresh() {
        Unlock1Fragment fragment = unlockFragment;
        fragment.page = 1;
        fragment.loadData(true);
    }
}
