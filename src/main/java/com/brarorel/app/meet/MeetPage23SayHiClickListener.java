/*
 * Say-hi button for a new-user row, gated like the row click. For vipLevelCode "2" or positions 0
 * to 9 it opens a private chat with the user, and for other rows it shows the verify guide.
 */
package com.brarorel.app.meet;

import android.net.Uri;
import android.view.View;

import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.NormalListBean;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class MeetPage23SayHiClickListener implements View.OnClickListener {
    public final MeetPage23NewUserAdapter adapter;
    public final int position;
    public final NormalListBean bean;

    public MeetPage23SayHiClickListener(MeetPage23NewUserAdapter adapter, int position, NormalListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (ChaApplication.vipLevelCode.equals("2") || position <= 9) {
            // The user's id, nickname and avatar go into the RongIM cache first, so the
            // conversation screen can show them on arrival. The avatar string is parsed as a Uri.
            RongUserInfoManager.getInstance().refreshUserInfoCache(
                    new UserInfo(bean.getUserId(), bean.getNickName(), Uri.parse(bean.getAvatar())));
            RouteUtils.routeToConversationActivity(adapter.fragment.getActivity(),
                    Conversation.ConversationType.PRIVATE, bean.getUserId());
        } else {
            adapter.fragment.showVerifyGuide(ChaApplication.accountInfo);
        }
    }
}
