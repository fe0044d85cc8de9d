/*
 * Requests the next page of the unlock list; page is incremented before loadData(false), so that
 * call sees the new page number.
 */
package app.home.callbacks;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.home.Unlock1Fragment;

public final class UnlockLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public final Unlock1Fragment unlockFragment;

    public UnlockLoadMoreListener(Unlock1Fragment unlockFragment) {
        this.unlockFragment = unlockFragment;
    }

    @Override
    public void onLoadMoreRequested() {
        Unlock1Fragment fragment = unlockFragment;
        fragment.page++;
        fragment.loadData(false);
    }
}
