/*
 * Load-more handler for ImpressionActivity that advances the activity's page and requests that
 * page.
 */
package app.mine.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.mine.ImpressionActivity;

public final class ImpressionLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final ImpressionActivity activity;

    public ImpressionLoadMoreListener(ImpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMoreRequested() {
        ImpressionActivity activity = this.activity;
        // Pre-increment: with page 1 the field becomes 2 and loadImpressions gets 2.
        activity.loadImpressions(++activity.page, false);
    }
}
