/*
 * Handles share data fetched for FindPage1Fragment. When openUrl is set, the data opens in
 * WebViewActivity and no share sheet appears. Otherwise a SharePouWin is built around a
 * SharePopupClickListener holding the share url, title, describe and image, stored in
 * fragment.sharePouWin and shown at the bottom of pullRefresh. A null reply shows a fixed error
 * toast.
 */
package app.find.handlers;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;

import com.brarorel.app.activity.WebViewActivity;
import com.brarorel.app.data.ShareData;
import com.brarorel.app.dialog.SharePouWin;
import com.brarorel.app.find.FindPage1Fragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

public final class FragmentShareResponseListener implements OnResponseListener {
    public final FindPage1Fragment fragment;

    public FragmentShareResponseListener(FindPage1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object object) {
        ShareData data = (ShareData) object;
        if (data != null) {
            if (!TextUtils.isEmpty(data.getOpenUrl())) {
                WebViewActivity.start(fragment.activity, data.getTitle(), data.getOpenUrl());
            } else {
                String title = data.getTitle();
                String describe = data.getDescribe();
                String shareUrl = data.getShareUrl();
                String shareImg = data.getShareImg();
                // The window must be stored in sharePouWin, because SharePopupClickListener
                // dismisses it through that field after every tap.
                fragment.sharePouWin = new SharePouWin(fragment.activity, new SharePopupClickListener(fragment, shareUrl, title, describe, shareImg));
                fragment.sharePouWin.setBackgroundDrawable(new BitmapDrawable());
                // 80 = Gravity.BOTTOM
                fragment.sharePouWin.showAtLocation(fragment.pullRefresh, Gravity.BOTTOM, 0, 0);
            }
        } else {
            Toaster.show(fragment.activity, "\u5206\u4eab\u53c2\u6570\u9519\u8bef");
        }
    }
}
