/*
 * Handles the say-hi button of a VIP list row. Users whose vipLevelCode is not "2" get the verify
 * guide on every row. All others have the row user's id, nickname and avatar put into the
 * RongCloud user-info cache, and then a private conversation with that user opens.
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

public class MeetPage24SayHiClickListener implements View.OnClickListener {
    public final NormalListBean bean;
    public final MeetPage24VipUserAdapter adapter;

    public MeetPage24SayHiClickListener(MeetPage24VipUserAdapter adapter, NormalListBean bean) {
        super();
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if(!ChaApplication.vipLevelCode.equals("2")) {
            adapter.fragment.showVerifyGuide(ChaApplication.accountInfo);
        } else {
            RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(bean.getUserId(), bean.getNickName(), Uri.parse(bean.getAvatar())));
            RouteUtils.routeToConversationActivity(adapter.fragment.getActivity(), Conversation.ConversationType.PRIVATE, bean.getUserId());
        }
    }
}
