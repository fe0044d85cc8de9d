/*
 * Decides where a share request leads. If the server supplies an open URL, a web page opens.
 * Otherwise a share sheet is built from the returned fields.
 */
package app.home.callbacks;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;

import com.brarorel.app.activity.WebViewActivity;
import com.brarorel.app.data.ShareData;
import com.brarorel.app.dialog.SharePouWin;
import com.brarorel.app.home.HomeSBFragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

//获取分享信息
public final class ShareDataListener implements OnResponseListener {
    public final HomeSBFragment f;

    public ShareDataListener(HomeSBFragment f) {
        this.f = f;
    }

    @Override
    public final void onSuccess(Object ob) {
        HomeSBFragment f = this.f;
        ShareData ad = (ShareData) ob;
        if (ad != null) {
            // TextUtils.isEmpty treats both null and "" as empty, so either one falls through to
            // the share sheet.
            if (!TextUtils.isEmpty(ad.getOpenUrl())) {
                WebViewActivity.start(f.activity, ad.getTitle(), ad.getOpenUrl());
            } else {
                // Kept in shareDialog because ShareOptionClickListener dismisses it through the
                // fragment after any option is tapped.
                f.shareDialog = new SharePouWin(
                        f.activity,
                        new ShareOptionClickListener(f, ad.getShareUrl(), ad.getTitle(), ad.getDescribe(), ad.getShareImg())
                );
                f.shareDialog.setBackgroundDrawable(new BitmapDrawable());
                // Anchored to mine_name_tv's window and placed at the bottom.
                f.shareDialog.showAtLocation(f.mine_name_tv, Gravity.BOTTOM, 0, 0);
            }
        } else {
            // Only a null reply reaches here. A reply with empty fields still opens the sheet.
            Toaster.show(f.activity, "分享参数错误");
        }
    }
}
