/*
 * Applies a confirmed like toggle to the fragment's currentItem, icon and counter text, then makes
 * likeLayout clickable again whatever the outcome.
 */
package app.find.handlers;

import com.brarorel.app.data.ResponseData;
import com.brarorel.app.find.FindPage1Fragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

public final class FragmentLikeResponseListener implements OnResponseListener {
    public final FindPage1Fragment fragment;

    public FragmentLikeResponseListener(FindPage1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object object) {
        ResponseData data = (ResponseData) object;
        if (data.isSuccess()) {
            // Only "1" counts as liked, and any other value is treated as not liked. A null marked
            // would throw here.
            if (fragment.currentItem.getMarked().equals("1")) {
                fragment.currentItem.setMarked("0");
                fragment.likeIcon.setSelected(false);
                // Both counts come from markCount. Example: with markCount 12, unliking shows and
                // stores 11, and liking shows and stores 13.
                fragment.likeNumText.setText("" + (fragment.markCount - 1));
                fragment.currentItem.setMarkNum("" + (fragment.markCount - 1));
            } else {
                fragment.currentItem.setMarked("1");
                fragment.likeIcon.setSelected(true);
                fragment.likeNumText.setText("" + (fragment.markCount + 1));
                fragment.currentItem.setMarkNum("" + (fragment.markCount + 1));
            }
        } else {
            String msg = data.msg;
            Toaster.show(fragment.activity, msg);
        }
        // This runs after both branches, so a failed reply also makes the like button tappable
        // again.
        fragment.likeLayout.setClickable(true);
    }
}
