/*
 * Loads more comments as the reader scrolls. When the scroll view reaches its exact bottom and the
 * last page returned rows, commentPage is advanced and loadComments fetches the next page.
 */
package app.find.handlers;

import androidx.core.widget.NestedScrollView;

import com.brarorel.app.data.ReplyListBean;
import com.brarorel.app.find.FindDetailActivity;

import java.util.List;

public final class DetailScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final FindDetailActivity activity;

    public DetailScrollListener(FindDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Load the next page of comments once scrolled to the bottom
        if (scrollY == nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) {
            List<ReplyListBean> replyList = activity.replyList;
            // A null or empty replyList from the previous page marks the end, so no further
            // request is made.
            if (replyList != null && replyList.size() > 0) {
                activity.commentPage++;
                activity.loadComments();
            }
        }
    }
}
