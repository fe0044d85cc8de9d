/*
 * Confirm-button callback that opens a RongIM private chat with a given user, after putting that
 * user's id, nickname and avatar into the RongIM user info cache.
 */
package app.callback.impl;

import android.net.Uri;

import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.utils.DialogUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

/**
 * 私聊开始确认点击回调
 */
public final class ChatStartSureClick implements DialogUtils.onSureClick {
    private final BaseActivity activity;
    private final String userId;
    private final String nickname;
    private final String avatarUrl;

    public ChatStartSureClick(BaseActivity activity, String userId, String nickname, String avatarUrl) {
        this.activity = activity;
        this.userId = userId;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public final void onSure() {
        RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(userId, nickname, Uri.parse(avatarUrl)));
        // The chat is started with the context held in BaseActivity's activity field.
        RongIM.getInstance().startPrivateChat(activity.activity, userId, nickname);
    }
}
