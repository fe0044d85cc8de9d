/*
 * Applies a confirmed follow toggle to FindPage1Fragment. On success isFollowed flips and one of
 * two fixed toasts reports the new state. On failure the server's msg is toasted and isFollowed
 * stays unchanged.
 */
package app.find.handlers;

import com.brarorel.app.data.ResponseData;
import com.brarorel.app.find.FindPage1Fragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

public final class FragmentFollowResponseListener implements OnResponseListener {
    public final FindPage1Fragment fragment;

    public FragmentFollowResponseListener(FindPage1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object object) {
        ResponseData data = (ResponseData) object;
        if (data.isSuccess()) {
            // The flag flips only after the server confirms, so its value here is still the state
            // from before the request.
            if (fragment.isFollowed) {
                fragment.isFollowed = false;
                Toaster.show(fragment.activity, "\u5df2\u53d6\u5173");
            } else {
                fragment.isFollowed = true;
                Toaster.show(fragment.activity, "\u5df2\u5173\u6ce8");
            }
        } else {
            String msg = data.msg;
            Toaster.show(fragment.activity, msg);
        }
    }
}
