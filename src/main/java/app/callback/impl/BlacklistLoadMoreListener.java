/*
 * Answers the list adapter's load-more request by moving the blacklist activity's shared page
 * counter forward and asking the activity to load that page.
 */
package app.callback.impl;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.activity.BlacklistActivity;

/**
 * 加载黑名单数据监听
 */
public final class BlacklistLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private final BlacklistActivity activity;

    public BlacklistLoadMoreListener(BlacklistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMoreRequested() {
        // The pre-increment writes the new page back to the activity first. So page 1 becomes 2
        // and loadBlacklist(2, false) runs, and the counter stays at 2 whatever that request
        // returns.
        activity.loadBlacklist(++activity.page, false);
    }
}
