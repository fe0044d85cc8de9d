// Stand-in for BaseRecyclerViewAdapterHelper (BRVAH) 2.x: com.chad.library.adapter.base.loadmore.SimpleLoadMoreView.
package com.chad.library.adapter.base.loadmore;

/**
 * The default footer. The library's own layout is not part of this stand-in, so it is an empty footer
 * that still drives paging; lists set their own LoadMoreView to show the states.
 */
public final class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLoadFailViewId() {
        return 0;
    }

    @Override
    protected int getLoadEndViewId() {
        return 0;
    }
}
