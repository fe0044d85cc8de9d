/*
 * Acts on fetched share data for Home2PageFragment. A non-empty open URL is shown in
 * WebViewActivity with the title. Otherwise, a share popup is built from the share URL, title,
 * description and image. Null data shows an error toast.
 */
package app.home.callbacks;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;

import com.brarorel.app.activity.WebViewActivity;
import com.brarorel.app.data.ShareData;
import com.brarorel.app.dialog.SharePouWin;
import com.brarorel.app.home.Home2PageFragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

import java.util.Objects;

public final class ShareResponseListener implements OnResponseListener {

    public final Home2PageFragment homeFragment;

    public ShareResponseListener(Home2PageFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSuccess(Object o) {
        Home2PageFragment fragment = homeFragment;
        ShareData shareData = (ShareData) o;
        Objects.requireNonNull(fragment);
        if (shareData != null) {
            // openUrl takes priority; the share fields are read only when openUrl is null or
            // empty.
            if (!TextUtils.isEmpty(shareData.getOpenUrl())) {
                WebViewActivity.start(fragment.activity, shareData.getTitle(), shareData.getOpenUrl());
            } else {
                String title = shareData.getTitle();
                String decs = shareData.getDescribe();
                String url = shareData.getShareUrl();
                String img = shareData.getShareImg();
                // ShareClickListener takes the URL before the title, which differs from the order
                // the fields are read above.
                fragment.sharePouWin = new SharePouWin(fragment.activity, new ShareClickListener(fragment, url, title, decs, img));
                fragment.sharePouWin.setBackgroundDrawable(new BitmapDrawable());
                fragment.sharePouWin.showAtLocation(fragment.recyclerView, Gravity.BOTTOM, 0,0);
            }
        } else {
            Toaster.show(fragment.activity, "分享参数错误");
        }
    }
}
