// Stand-in for RongCloud IMKit 5.x io.rong.imkit.conversation.MessageListAdapter: the messages of a
// conversation, oldest first, each drawn by the first registered provider that claims its content.
package io.rong.imkit.conversation;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

class MessageListAdapter extends RecyclerView.Adapter<ViewHolder> implements IViewProviderListener<UiMessage> {
    private final List<UiMessage> data = new ArrayList<>();

    /** Replaces the shown messages; false when they are the same messages as shown. */
    boolean setMessages(List<Message> messages) {
        if (messages.size() == data.size()) {
            boolean same = true;
            for (int i = 0; i < messages.size() && same; i++) {
                same = messages.get(i).getMessageId() == data.get(i).getMessage().getMessageId();
            }
            if (same) {
                return false;
            }
        }
        data.clear();
        for (Message message : messages) {
            data.add(new UiMessage(message));
        }
        notifyDataSetChanged();
        return true;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** The index of the provider in RongConfigCenter's list; the list's size for the unknown one. */
    @Override
    public int getItemViewType(int position) {
        List<BaseMessageItemProvider> providers = RongConfigCenter.conversationConfig().getMessageProviders();
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).isMessageViewType(data.get(position).getMessage().getContent())) {
                return i;
            }
        }
        return providers.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return provider(viewType).onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        provider(holder.getItemViewType()).bindViewHolder(holder, data.get(position), position, data, this);
    }

    private static BaseMessageItemProvider provider(int viewType) {
        List<BaseMessageItemProvider> providers = RongConfigCenter.conversationConfig().getMessageProviders();
        return viewType < providers.size() ? providers.get(viewType) : RongConfigCenter.conversationConfig().getUnknownMessageProvider();
    }
}
