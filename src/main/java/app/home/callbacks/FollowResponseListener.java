/*
 * Applies the result of a follow or unfollow request to the profile screen, keeping the isFollowed
 * flag and the like icon in step.
 */
package app.home.callbacks;

import com.brarorel.app.data.ResponseData;
import com.brarorel.app.home.SBHomeActivity;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

//关注/取关(回调)
public final class FollowResponseListener implements OnResponseListener {
    public final SBHomeActivity activity;

    public FollowResponseListener(SBHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object ob) {
        SBHomeActivity a = activity;
        ResponseData rd = (ResponseData) ob;
        // 点击关注回调
        if (rd.isSuccess()) {
            // The reply carries no new state, so success just flips the current flag. True becomes
            // false with an unselected icon and a cancel toast, and false does the reverse. A
            // failed reply leaves both unchanged.
            if (a.isFollowed) {
                a.isFollowed = false;
                a.iv_like.setSelected(false);
                Toaster.show(a.getApplicationContext(), "关注已取消");
            } else {
                a.isFollowed = true;
                a.iv_like.setSelected(true);
                Toaster.show(a.getApplicationContext(), "关注成功");
            }
        } else {
            a.showToast(rd.msg);
        }
    }
}
