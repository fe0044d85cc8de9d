// Stand-in for RongCloud IMKit 5.x io.rong.imkit.conversation.extension.IExtensionConfig: decides
// the plugins on a conversation's plugin board.
package io.rong.imkit.conversation.extension;

import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public interface IExtensionConfig {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId);
}
