/*
 * Provides a conversation-list item provider for the RongCloud IM kit by extending
 * BaseConversationProvider. Each override currently delegates straight to the superclass, so rows
 * are created, bound and matched exactly as the base provider does. The class serves as a hook
 * point where custom conversation rows can be introduced.
 */
package com.brarorel.app.adapter;

import android.view.ViewGroup;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.BaseConversationProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;

import java.util.List;

public class ConversationListAdapterEx extends BaseConversationProvider {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, BaseUiConversation uiConversation, int position, List<BaseUiConversation> data, IViewProviderListener<BaseUiConversation> listener) {
        super.bindViewHolder(holder, uiConversation, position, data, listener);
    }

    @Override
    public boolean isItemViewType(BaseUiConversation baseContent) {
        // Returning the base result keeps this provider claiming the same conversation types as
        // the default provider.
        return super.isItemViewType(baseContent);
    }
}
