/*
 * Applies a confirmed like toggle to FindDetailActivity. On success isLiked flips, and the icon,
 * the counter text and newsDetail's mark number change together. On failure only the server's msg
 * is toasted.
 */
package app.find.handlers;

import com.brarorel.app.data.ResponseData;
import com.brarorel.app.find.FindDetailActivity;
import com.brarorel.app.net.OnResponseListener;

public final class DetailLikeResponseListener implements OnResponseListener {
    public final FindDetailActivity activity;

    public DetailLikeResponseListener(FindDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object object) {
        ResponseData data = (ResponseData) object;
        if (data.isSuccess()) {
            // Both counts come from likeCount, which this listener does not update. Example: with
            // likeCount 7, unliking shows 6 and liking shows 8.
            if (activity.isLiked) {
                activity.isLiked = false;
                activity.like_iv.setSelected(false);
                activity.like_tv.setText("" + (activity.likeCount - 1));
                activity.newsDetail.setMarkNum("" + (activity.likeCount - 1));
            } else {
                activity.isLiked = true;
                activity.like_iv.setSelected(true);
                activity.like_tv.setText("" + (activity.likeCount + 1));
                activity.newsDetail.setMarkNum("" + (activity.likeCount + 1));
            }
        } else {
            activity.showToast(data.msg);
        }
    }
}
