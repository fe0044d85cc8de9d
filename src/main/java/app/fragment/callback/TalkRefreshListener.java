package app.fragment.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarorel.app.fragment.TalkFragment;

public final class TalkRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TalkFragment fragment;

    @Override
    public final void onRefresh() {
        // The spinner is cleared right after requestSlideList is called, not when its data arrives.
        this.fragment.requestSlideList();
        this.fragment.pullRefresh.setRefreshing(false);
    }

    public TalkRefreshListener(TalkFragment fragment) {
        this.fragment = fragment;
    }
}
