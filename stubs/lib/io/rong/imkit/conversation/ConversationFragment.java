// Stand-in for RongCloud IMKit 5.x io.rong.imkit.conversation.ConversationFragment: one
// conversation, its messages above the input bar (RongExtension). The conversation is the host
// activity's intent extras targetId and ConversationType (RouteUtils). The views are built in code
// in onCreateView, so a subclass finds them from onViewCreated on. The messages (the newest
// MESSAGE_COUNT) are read again on resume, after every change the client makes (a send or insert)
// and on the client's poll while the fragment is resumed; when a newer message is shown, the
// conversation's unread count is cleared.
package io.rong.imkit.conversation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.NativeClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationFragment extends Fragment {
    private static final int MESSAGE_COUNT = 50;
    protected RongExtension mRongExtension;
    protected RecyclerView mList;
    private MessageListAdapter adapter;
    private String targetId;
    private Conversation.ConversationType conversationType;
    private int clearedMessageId = -1;
    private final Runnable refresh = this::refresh;
    private final RongUserInfoManager.UserDataObserver userDataObserver = info -> {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        targetId = requireActivity().getIntent().getStringExtra(RouteUtils.TARGET_ID);
        conversationType = RouteUtils.getConversationType(requireActivity().getIntent());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mList = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setStackFromEnd(true);
        mList.setLayoutManager(layoutManager);
        adapter = new MessageListAdapter();
        mList.setAdapter(adapter);
        root.addView(mList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mRongExtension = new RongExtension(context);
        mRongExtension.bindToConversation(this, conversationType, targetId);
        root.addView(mRongExtension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        clearedMessageId = -1;
        NativeClient.addChangeListener(refresh);
        RongUserInfoManager.getInstance().addUserDataObserver(userDataObserver);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        NativeClient.removeChangeListener(refresh);
        RongUserInfoManager.getInstance().removeUserDataObserver(userDataObserver);
    }

    public RongExtension getRongExtension() {
        return mRongExtension;
    }

    private void refresh() {
        if (targetId == null) {
            return;
        }
        RongIMClient.getInstance().getLatestMessages(conversationType, targetId, MESSAGE_COUNT, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (getView() == null) {
                    return;
                }
                List<Message> oldestFirst = new ArrayList<>(messages);
                Collections.reverse(oldestFirst);
                if (adapter.setMessages(oldestFirst) && !oldestFirst.isEmpty()) {
                    mList.scrollToPosition(oldestFirst.size() - 1);
                }
                int newest = messages.isEmpty() ? -1 : messages.get(0).getMessageId();
                if (newest != clearedMessageId) {
                    clearedMessageId = newest;
                    RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }
}
