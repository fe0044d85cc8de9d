/*
 * When the adapter asks for more rows, advances FindPage2Fragment's page by one and only then
 * calls loadData(false), so page already holds the next number during that call.
 */
package app.find.handlers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.find.FindPage2Fragment;

public final class Page2LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final FindPage2Fragment fragment;

    public Page2LoadMoreListener(FindPage2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        fragment.page++;
        fragment.loadData(false);
    }
}
