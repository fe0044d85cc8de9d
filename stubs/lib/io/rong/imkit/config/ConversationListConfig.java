// Stand-in for RongCloud IMKit 5.x io.rong.imkit.config.ConversationListConfig: keeps the
// conversation list's click listener (set through RongIM.setConversationListBehaviorListener).
package io.rong.imkit.config;

public class ConversationListConfig {
    private ConversationListBehaviorListener behaviorListener;

    public void setBehaviorListener(ConversationListBehaviorListener listener) {
        behaviorListener = listener;
    }

    public ConversationListBehaviorListener getBehaviorListener() {
        return behaviorListener;
    }
}
