// Stand-in for RongCloud IMKit 5.x's location message item: a LocationMessage drawn as
// "[位置] <poi>" in a bubble (the real item shows a map thumbnail; this stand-in has no map).
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.LocationMessage;

import java.util.List;

public class LocationMessageItemProvider extends BaseMessageItemProvider<LocationMessage> {

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext(), TextMessageItemProvider.newTextView(parent.getContext()));
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, LocationMessage locationMessage, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        ((TextView) holder.itemView).setText("[位置] " + locationMessage.getPoi());
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, LocationMessage locationMessage, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return false;
    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof LocationMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, LocationMessage locationMessage) {
        return new SpannableString("[位置]");
    }
}
