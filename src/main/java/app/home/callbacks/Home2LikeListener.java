/*
 * Handles the reply to the like request that a double tap in Home2FollowClickListener sends.
 */
package app.home.callbacks;

import com.brarorel.app.R;
import com.brarorel.app.data.ResponseData;
import com.brarorel.app.home.Home2PageFragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

public final class Home2LikeListener implements OnResponseListener {

    public final Home2PageFragment fragment;

    public Home2LikeListener(Home2PageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        ResponseData respData = (ResponseData) obj;
        if (respData.isSuccess()) {
            // Home2FollowClickListener checks isLiked first, so after a successful like further
            // taps are ignored.
            fragment.isLiked = true;
            // Swaps the fragment's emptyImage to the liked drawable.
            fragment.emptyImage.setImageResource(R.drawable.ic_sb23);
        } else {
            // On failure isLiked stays false, so a later double tap sends the like again.
            Toaster.show(fragment.activity, respData.msg);
        }
    }

}
