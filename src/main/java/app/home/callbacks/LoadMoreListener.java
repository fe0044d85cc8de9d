/*
 * Fetches the next page of the diary list when the adapter asks for more.
 */
package app.home.callbacks;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.home.Home2PageFragment;

//加载更多
public final class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final Home2PageFragment fragment;

    public LoadMoreListener(Home2PageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        Home2PageFragment f = fragment;
        // The page number goes up before loadNews is called, for example from 1 to 2.
        f.page += 1;
        //加载更多日记
        f.loadNews(false);
    }
}
