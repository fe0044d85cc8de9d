/*
 * Handles the reply to a follow or unfollow request for the fragment. It toasts the outcome and
 * broadcasts the new follow state.
 */
package app.home.callbacks;

import com.brarorel.app.data.EventMessage;
import com.brarorel.app.data.ResponseData;
import com.brarorel.app.home.Home2PageFragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

import org.greenrobot.eventbus.EventBus;

/**
 * isFollowed serves as the follow state here, and each successful response flips it.
 */
public final class Home2FollowResultListener implements OnResponseListener {

    public final Home2PageFragment fragment;

    public Home2FollowResultListener(Home2PageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        ResponseData respData = (ResponseData) obj;
        dealSuccess(respData);
    }

    private void dealSuccess(ResponseData respData) {
        if (respData.isSuccess()) {
            // The branch is chosen by the state before the request: if it was followed, the
            // success means an unfollow.
            if (fragment.isFollowed) {
                fragment.isFollowed = false;
                Toaster.show(fragment.activity, "关注已取消");
            } else {
                fragment.isFollowed = true;
                Toaster.show(fragment.activity, "关注成功");
            }
            // Posted after the flip, so subscribers to "news_followed" receive the new value, for
            // example true right after a follow.
            EventBus.getDefault().post(new EventMessage<>("news_followed", fragment
                    .isFollowed));
        } else {
            // On failure isFollowed keeps its old value and the server message is shown.
            Toaster.show(fragment.activity, respData.msg);
        }
    }

}
