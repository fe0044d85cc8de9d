/*
 * After a successful reply, resets FindDetailActivity's comment paging and reloads the comments. A
 * failed reply only toasts its msg.
 */
package app.find.handlers;

import com.brarorel.app.data.ResponseData;
import com.brarorel.app.find.FindDetailActivity;
import com.brarorel.app.net.OnResponseListener;

public final class DetailLoadListener implements OnResponseListener {
    public final FindDetailActivity activity;

    public DetailLoadListener(FindDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object object) {
        ResponseData data = (ResponseData) object;
        if (data.isSuccess()) {
            // Reload the comments from the first page
            activity.commentPage = 1;
            // items is cleared first so the page-1 reply replaces the old rows instead of being
            // appended after them.
            activity.items.clear();
            activity.loadComments();
        } else {
            activity.showToast(data.msg);
        }
    }
}
