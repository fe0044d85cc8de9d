// Stand-in for RongCloud IMKit 5.x io.rong.imkit.manager.UnReadMessageManager: tells observers the
// total unread count of the conversation types they asked for. The count is read from the
// conversation list when an observer is added, after every change the client makes and on the
// client's poll (NativeClient.POLL_INTERVAL_MS); an observer hears it when it differs from the
// last count it heard.
package io.rong.imkit.manager;

import io.rong.imlib.NativeClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UnReadMessageManager {
    private static final UnReadMessageManager INSTANCE = new UnReadMessageManager();
    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> observers = new LinkedHashMap<>();
    private final Map<IUnReadMessageObserver, Integer> lastCounts = new HashMap<>();
    private final Runnable refresh = this::refresh;

    public interface IUnReadMessageObserver {
        void onCountChanged(int count);
    }

    public static UnReadMessageManager getInstance() {
        return INSTANCE;
    }

    public void addObserver(Conversation.ConversationType[] conversationTypes, IUnReadMessageObserver observer) {
        observers.put(observer, conversationTypes);
        lastCounts.remove(observer);
        NativeClient.addChangeListener(refresh);
        refresh();
    }

    public void removeObserver(IUnReadMessageObserver observer) {
        observers.remove(observer);
        lastCounts.remove(observer);
        if (observers.isEmpty()) {
            NativeClient.removeChangeListener(refresh);
        }
    }

    private void refresh() {
        if (observers.isEmpty()) {
            return;
        }
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                for (Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> entry : new LinkedHashMap<>(observers).entrySet()) {
                    List<Conversation.ConversationType> types = Arrays.asList(entry.getValue());
                    int count = 0;
                    for (Conversation conversation : conversations) {
                        if (types.contains(conversation.getConversationType())) {
                            count += conversation.getUnreadMessageCount();
                        }
                    }
                    Integer last = lastCounts.put(entry.getKey(), count);
                    if (last == null || last != count) {
                        entry.getKey().onCountChanged(count);
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }
}
