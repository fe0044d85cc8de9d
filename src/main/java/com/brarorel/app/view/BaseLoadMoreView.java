package com.brarorel.app.view;

import com.brarorel.app.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * List footer shown while the next page loads, after a failed load (tap to retry) and at the end.
 */
public class BaseLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_u_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.u_load_more_loading;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.u_load_more_fail;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.u_load_more_end;
    }
}
