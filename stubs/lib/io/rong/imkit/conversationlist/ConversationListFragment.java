// Stand-in for RongCloud IMKit 5.x io.rong.imkit.conversationlist.ConversationListFragment: the
// user's conversations, pinned first, then newest first, each row drawn by BaseConversationProvider.
// The list is read again on resume, after every change the client makes (a send, insert, removal,
// unread clearing, pin) and on the client's poll while the fragment is resumed; rows redraw when
// user info arrives.
package io.rong.imkit.conversationlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.BaseConversationProvider;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.NativeClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    protected RecyclerView mList;
    private final ConversationListAdapter adapter = new ConversationListAdapter();
    private final Runnable refresh = this::refresh;
    private final RongUserInfoManager.UserDataObserver userDataObserver = info -> {
        for (BaseUiConversation conversation : adapter.data) {
            conversation.onUserInfoUpdate();
        }
        adapter.notifyDataSetChanged();
    };

    public ConversationListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mList = new RecyclerView(inflater.getContext());
        mList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        mList.setAdapter(adapter);
        return mList;
    }

    @Override
    public void onResume() {
        super.onResume();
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

    private void refresh() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                Context context = getContext();
                if (context == null) {
                    return;
                }
                StringBuilder signature = new StringBuilder();
                List<BaseUiConversation> list = new ArrayList<>();
                for (Conversation conversation : conversations) {
                    list.add(new BaseUiConversation(context, conversation));
                    signature.append(conversation.getConversationType()).append('|').append(conversation.getTargetId())
                            .append('|').append(conversation.getLatestMessageId()).append('|').append(conversation.getUnreadMessageCount())
                            .append('|').append(conversation.isTop()).append(';');
                }
                if (signature.toString().equals(adapter.signature)) {
                    return;
                }
                adapter.signature = signature.toString();
                adapter.data.clear();
                adapter.data.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    private static final class ConversationListAdapter extends RecyclerView.Adapter<ViewHolder> implements IViewProviderListener<BaseUiConversation> {
        final List<BaseUiConversation> data = new ArrayList<>();
        /** What the shown rows were made from; an unchanged list is not redrawn. */
        String signature;
        final BaseConversationProvider provider = new BaseConversationProvider();

        @Override
        public int getItemCount() {
            return data.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return provider.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            provider.bindViewHolder(holder, data.get(position), position, data, this);
        }
    }
}
