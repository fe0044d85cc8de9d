package com.brarorel.app.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.brarorel.app.view.Toaster;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web link through Umeng to WeChat, Moments or QQ; the outcome is shown as a toast.
 */
public class ShareUtils {

    /**
     * Shares url with its title, description and thumbnail image (may be empty) to platform.
     * context is the activity showing the share sheet.
     */
    public static void share(Context context, SHARE_MEDIA platform, String url, String title, String desc, String img) {
        Activity activity = (Activity) context;
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        if (!TextUtils.isEmpty(img)) {
            web.setThumb(new UMImage(activity, img));
        }
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new ResultListener(activity.getApplicationContext()))
                .share();
    }

    private static final class ResultListener implements UMShareListener {
        private final Context context;

        ResultListener(Context context) {
            this.context = context;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toaster.show(context, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toaster.show(context, t == null || TextUtils.isEmpty(t.getMessage()) ? "分享失败" : "分享失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toaster.show(context, "分享已取消");
        }
    }
}
