/*
 * Handles the response to a WeChat id request. When an id comes back, it posts an unlocked_success
 * event on the default EventBus. It then shows the WeChat dialog with the id, QQ, times and the
 * stored avatar, tag, flag and transform. When the id is empty or the response is null, a confirm
 * dialog offers a private chat instead.
 */
package app.callback.impl;

import android.text.TextUtils;

import com.bumptech.glide.load.MultiTransformation;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.data.WechatData;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;

import app.util.CommonHelper;

/**
 * 获取微信号的请求回调
 */
public final class WechatResultListener implements OnResponseListener<WechatData> {
    private final BaseActivity activity;
    private final String avatarUrl;
    private final String tag;
    private final boolean flag;
    private final MultiTransformation transform;
    private final String userId;
    private final String nickname;

    /**
     * userId and nickname are used only for the private-chat fallback. avatarUrl is used by both
     * paths, and the remaining values feed only the WeChat dialog.
     */
    public WechatResultListener(BaseActivity activity, String avatarUrl, String tag,
                                boolean flag, MultiTransformation transform, String userId, String nickname) {
        this.activity = activity;
        this.avatarUrl = avatarUrl;
        this.tag = tag;
        this.flag = flag;
        this.transform = transform;
        this.userId = userId;
        this.nickname = nickname;
    }

    @Override
    public final void onSuccess(WechatData data) {
        if (data != null) {
            if (!TextUtils.isEmpty(data.getWechatId())) {
                CommonHelper.postEventMessage("unlocked_success", EventBus.getDefault());
                BaseActivity.showWxDialog(activity.activity, data.getWechatId(), data.getQq(), avatarUrl, data.getTimes(), tag, flag, transform);
            } else {
                DialogUtils.showSureDialog(activity.activity, "TA隐藏了微信号，私聊破冰吧", "去私聊", new ChatStartSureClick(activity, userId, nickname, avatarUrl));
            }
        } else {
            // A null response takes the same private-chat fallback as an empty WeChat id.
            DialogUtils.showSureDialog(activity.activity, "TA隐藏了微信号，私聊破冰吧", "去私聊", new ChatStartSureClick(activity, userId, nickname, avatarUrl));
        }
    }
}
