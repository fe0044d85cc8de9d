/*
 * Opens a private chat with the user of one card. It first refreshes the chat library's cached
 * user info for that user id, then routes the fragment's activity to the private conversation
 * screen for the same id.
 */
package com.brarorel.app.meet;

import android.net.Uri;
import android.view.View;

import com.brarorel.app.data.SlideListBean;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class MeetSex11ChatClickListener implements View.OnClickListener {
    public final MeetSex11Fragment.SlideAdapter adapter;
    public final SlideListBean bean;

    public MeetSex11ChatClickListener(MeetSex11Fragment.SlideAdapter adapter, SlideListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // This runs before routing so the cache already holds this card's nickname and image for
        // the id when the conversation opens.
        RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(bean.getUserId(), bean.getNickName(), Uri.parse(bean.getImagePath())));
        RouteUtils.routeToConversationActivity(this.adapter.fragment.getActivity(), Conversation.ConversationType.PRIVATE, bean.getUserId());
    }
}
