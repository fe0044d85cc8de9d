/*
 * Acts on share data fetched for the detail page. If the data carries an open URL, that URL opens
 * in WebViewActivity with the title. Otherwise a SharePouWin popup is built from the share URL,
 * title, description and image, stored in activity.sharePopWin and shown at the bottom of the view
 * with id parent. A null response shows a share-parameter error toast.
 */
package app.find.handlers;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.brarorel.app.R;
import com.brarorel.app.activity.WebViewActivity;
import com.brarorel.app.data.ShareData;
import com.brarorel.app.dialog.SharePouWin;
import com.brarorel.app.find.FindDetailActivity;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

public final class ShareResponseListener implements OnResponseListener {
    public final FindDetailActivity activity;

    public ShareResponseListener(FindDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        FindDetailActivity activity = this.activity;
        ShareData shareData = (ShareData) result;
        if (shareData != null) {
            // A null or empty open URL falls through to the popup, so a web page, when given,
            // takes priority over the share popup.
            if (!TextUtils.isEmpty(shareData.getOpenUrl())) {
                WebViewActivity.start(activity.activity, shareData.getTitle(), shareData.getOpenUrl());
            } else {
                String share_title = shareData.getTitle();
                String share_note = shareData.getDescribe();
                String share_url = shareData.getShareUrl();
                String share_icon_path = shareData.getShareImg();
                activity.sharePopWin = new SharePouWin(activity.activity, new DetailSharePopupClickListener(activity, share_url, share_title, share_note, share_icon_path));
                // 显示窗口
                activity.sharePopWin.setBackgroundDrawable(new BitmapDrawable());
                activity.sharePopWin.showAtLocation((View) activity.findViewById(R.id.parent), Gravity.BOTTOM, 0, 0);
            }
        } else {
            Toaster.show(activity.getApplicationContext(), "分享参数错误");
        }
    }
}
