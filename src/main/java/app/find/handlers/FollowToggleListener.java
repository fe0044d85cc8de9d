/*
 * Applies the result of a follow or unfollow request to the detail page's follow button. On
 * success it flips isFollowed and swaps between the red "关注" style and the grey "已关注" style. On
 * failure it only shows the server message.
 */
package app.find.handlers;

import android.graphics.Color;

import com.brarorel.app.R;
import com.brarorel.app.data.ResponseData;
import com.brarorel.app.find.FindDetailActivity;
import com.brarorel.app.net.OnResponseListener;

public final class FollowToggleListener implements OnResponseListener {
    public final FindDetailActivity activity;

    public FollowToggleListener(FindDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        FindDetailActivity activity = this.activity;
        ResponseData response = (ResponseData) result;
        if (response.isSuccess()) {
            // The new state comes from the old flag, not from the response, so isFollowed must
            // match what the button shows before the request. FindDetailSuccessListener sets both
            // together.
            if (activity.isFollowed) {
                activity.tv_follow.setText("关注");
                activity.isFollowed = false;
                activity.tv_follow.setTextColor(Color.parseColor("#F10306"));
                activity.tv_follow.setBackground(activity.getDrawable(R.drawable.shape_1_13_f10306));
            } else {
                activity.tv_follow.setText("已关注");
                activity.isFollowed = true;
                activity.tv_follow.setTextColor(activity.getResources().getColor(R.color.color_999999));
                activity.tv_follow.setBackground(activity.getDrawable(R.drawable.shape_1_13_999));
            }
        } else {
            activity.showToast(response.msg);
        }
    }
}
