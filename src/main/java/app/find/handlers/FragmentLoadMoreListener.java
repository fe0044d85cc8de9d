package app.find.handlers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.find.FindPage1Fragment;

public final class FragmentLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final FindPage1Fragment fragment;

    public FragmentLoadMoreListener(FindPage1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        // The page is bumped before loadList runs, so loadList sees the next page number.
        fragment.page++;
        fragment.loadList(false);
    }
}
