// Stand-in for RongCloud IMKit 5.x io.rong.imkit.config.ConversationConfig: the message item
// providers (built-in text and location ones, then the app's) and the conversation click listener.
package io.rong.imkit.config;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.LocationMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.UnknownMessageItemProvider;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationConfig {
    private final List<BaseMessageItemProvider> providers = new ArrayList<>();
    private final BaseMessageItemProvider unknownProvider = new UnknownMessageItemProvider();
    private ConversationClickListener conversationClickListener;

    ConversationConfig() {
        providers.add(new TextMessageItemProvider());
        providers.add(new LocationMessageItemProvider());
    }

    /** Adds a provider; a message is drawn by the first provider whose isMessageViewType matches. */
    public void addMessageProvider(BaseMessageItemProvider provider) {
        providers.add(provider);
    }

    /** The providers in match order; the unknown-message provider draws what none matches. */
    public List<BaseMessageItemProvider> getMessageProviders() {
        return Collections.unmodifiableList(providers);
    }

    public BaseMessageItemProvider getUnknownMessageProvider() {
        return unknownProvider;
    }

    public void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    /** The one-line summary of a content, as the conversation list shows the latest message. */
    public Spannable getMessageSummary(Context context, MessageContent content) {
        BaseMessageItemProvider provider = unknownProvider;
        for (BaseMessageItemProvider candidate : providers) {
            if (candidate.isMessageViewType(content)) {
                provider = candidate;
                break;
            }
        }
        Spannable summary = provider.getSummarySpannable(context, content);
        return summary != null ? summary : new SpannableString("");
    }
}
