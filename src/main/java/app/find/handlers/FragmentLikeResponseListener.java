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
            // Marked holds "1" for liked, and any other value counts as not liked. The count comes
            // from likeNum: with 5, unliking shows 4 and liking shows 6.
            if (fragment.currentBean.getMarked().equals("1")) {
                fragment.currentBean.setMarked("0");
                fragment.likeIv.setSelected(false);
                fragment.likeTv.setText("" + (fragment.likeNum - 1));
                fragment.currentBean.setMarkNum("" + (fragment.likeNum - 1));
            } else {
                fragment.currentBean.setMarked("1");
                fragment.likeIv.setSelected(true);
                fragment.likeTv.setText("" + (fragment.likeNum + 1));
                fragment.currentBean.setMarkNum("" + (fragment.likeNum + 1));
            }
        } else {
            String msg = data.msg;
            Toaster.show(fragment.context, msg);
        }
        // Runs on both success and failure, so the like button works again after an error.
        fragment.likeLayout.setClickable(true);
    }
}
