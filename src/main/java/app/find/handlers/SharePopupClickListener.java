/*
 * Handles taps inside FindPage1Fragment's share popup. Three ids pass the captured url, title,
 * describe and imageUrl to ShareUtils with the SHARE_MEDIA targets WEIXIN_CIRCLE, QQ and WEIXIN.
 * The fourth copies url to the clipboard and shows a fixed toast. Every tap, matched or not, ends
 * by dismissing fragment.sharePouWin.
 */
package app.find.handlers;

import android.view.View;

import com.brarorel.app.R;
import com.brarorel.app.find.FindPage1Fragment;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.utils.ShareUtils;
import com.brarorel.app.view.Toaster;
import com.umeng.socialize.bean.SHARE_MEDIA;

public final class SharePopupClickListener implements View.OnClickListener {
    public final FindPage1Fragment fragment;
    /**
     * FragmentShareResponseListener sets these from the share data, and they stay fixed for the
     * popup's lifetime.
     */
    public final String url, title, describe, imageUrl;

    public SharePopupClickListener(
            FindPage1Fragment fragment,
            String url, String title,
            String describe, String imageUrl) {
        this.fragment = fragment;
        this.url = url;
        this.title = title;
        this.describe = describe;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_circle_ll:
                ShareUtils.share(fragment.activity, SHARE_MEDIA.WEIXIN_CIRCLE, url, title, describe, imageUrl);
                break;
            case R.id.share_link_ll:
                AppUtils.copyText(fragment.activity, url);
                Toaster.show(fragment.activity, "\u590d\u5236\u6210\u529f,\u5feb\u53bb\u5206\u4eab\u5427");
                break;
            case R.id.share_qq_ll:
                ShareUtils.share(fragment.activity, SHARE_MEDIA.QQ, url, title, describe, imageUrl);
                break;
            case R.id.share_wechat_ll:
                ShareUtils.share(fragment.activity, SHARE_MEDIA.WEIXIN, url, title, describe, imageUrl);
                break;
            default:
                break;
        }
        // sharePouWin must be the window that was shown; FragmentShareResponseListener assigns it
        // before calling showAtLocation.
        fragment.sharePouWin.dismiss();
    }
}
