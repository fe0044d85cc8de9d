/*
 * Handles every option in the share sheet with one listener, choosing the channel by the clicked
 * view's id. Each click logs the "Share_Send" analytics event and then either shares or copies the
 * link. Afterwards it dismisses the sheet held in the fragment's shareDialog, which
 * ShareDataListener sets before showing it.
 */
package app.home.callbacks;

import android.view.View;

import com.brarorel.app.R;
import com.brarorel.app.home.HomeSBFragment;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.utils.ShareUtils;
import com.brarorel.app.view.Toaster;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

public final class ShareOptionClickListener implements View.OnClickListener {
    public final HomeSBFragment fragment;
    public final String shareUrl;
    public final String title;
    public final String describe;
    /**
     * The four share fields are fixed at construction and reused for whichever option is tapped.
     */
    public final String shareImg;

    public ShareOptionClickListener(HomeSBFragment fragment, String shareUrl, String title, String describe, String shareImg) {
        this.fragment = fragment;
        this.shareUrl = shareUrl;
        this.title = title;
        this.describe = describe;
        this.shareImg = shareImg;
    }

    @Override
    public final void onClick(View v) {
        HomeSBFragment f = fragment;
        String shareUrl = this.shareUrl;
        String title = this.title;
        String describe = this.describe;
        String shareImg = this.shareImg;

        // Logged before the switch, so every click counts, including views whose id matches no
        // case.
        MobclickAgent.onEvent(f.activity, "Share_Send");
        //分享渠道
        switch (v.getId()) {
            case R.id.share_circle_ll://朋友圈
                ShareUtils.share(f.activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareUrl, title, describe, shareImg);
                break;
            case R.id.share_link_ll://复制链接
                // Copying uses only shareUrl. The title, text and image are sent only through the
                // share channels.
                AppUtils.copyToClipboard(f.activity, shareUrl);//复制到剪贴板
                Toaster.show(f.activity, "复制成功,快去分享吧");
                break;
            case R.id.share_qq_ll://QQ
                ShareUtils.share(f.activity, SHARE_MEDIA.QQ, shareUrl, title, describe, shareImg);
                break;
            case R.id.share_wechat_ll://微信
                ShareUtils.share(f.activity, SHARE_MEDIA.WEIXIN, shareUrl, title, describe, shareImg);
                break;
            // Unknown ids share nothing but still reach the dismiss below.
            default:
                break;
        }

        f.shareDialog.dismiss();
    }
}
