/*
 * On a load-more request, advances the fragment's page and loads without refresh. The increment
 * comes first so that Unlock2LoadListener takes its append branch.
 */
package app.home.callbacks;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.home.Unlock2Fragment;

public final class Unlock2LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public final Unlock2Fragment fragment;

    public Unlock2LoadMoreListener(Unlock2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        fragment.page++;
        fragment.loadData(false);
    }

}
