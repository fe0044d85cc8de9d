/*
 * Shares one page, given by url, title, content and image url, to the destination that the tapped
 * view's id selects, then closes the share popup.
 */
package app.home.callbacks;

import android.view.View;

import com.brarorel.app.R;
import com.brarorel.app.home.Home2PageFragment;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.utils.ShareUtils;
import com.brarorel.app.view.Toaster;
import com.umeng.socialize.bean.SHARE_MEDIA;

public final class ShareClickListener implements View.OnClickListener {

    public final Home2PageFragment fragment;

    public final String url;

    public final String title;

    public final String content;

    public final String imageUrl;

    public ShareClickListener(Home2PageFragment fragment, String url, String title, String content,
                              String imageUrl) {
        this.fragment = fragment;
        this.url = url;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onClick(View v) {
        // WeChat chat, WeChat moments and QQ go through ShareUtils with the same four values. The
        // link row copies only url to the clipboard and shows a toast.
        switch (v.getId()) {
            case R.id.share_wechat_ll:
                ShareUtils.share(fragment.activity, SHARE_MEDIA.WEIXIN, url, title, content, imageUrl);
                break;
            case R.id.share_circle_ll:
                ShareUtils.share(fragment.activity, SHARE_MEDIA.WEIXIN_CIRCLE, url, title, content, imageUrl);
                break;
            case R.id.share_qq_ll:
                ShareUtils.share(fragment.activity, SHARE_MEDIA.QQ, url, title, content, imageUrl);
                break;
            case R.id.share_link_ll:
                AppUtils.copyText(fragment.activity, url);
                Toaster.show(fragment.activity, "复制成功,快去分享吧");
                break;
            // Unknown ids share nothing, but the popup is still closed below.
            default:
                break;
        }
        // Runs after every branch, so any tap that reaches this listener closes the popup.
        fragment.sharePouWin.dismiss();
    }

}
