/*
 * Adjusts the chat input extension so that, for any conversation, the default plugin list loses
 * its file and image plugins and keeps the rest in their original order.
 */
package com.brarorel.app.talk;

import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.component.plugin.FilePlugin;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.conversation.extension.component.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.ListIterator;

public class MyExtensionModule extends DefaultExtensionConfig {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId) {
        // Removes entries in place through the iterator, which needs the superclass list to
        // support removal. Calling pluginModules.remove inside this loop instead would throw
        // ConcurrentModificationException.
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType, targetId);

        ListIterator<IPluginModule> iterator = pluginModules.listIterator();
        while (iterator.hasNext()) {
            IPluginModule next = iterator.next();
            if (next instanceof FilePlugin) {
                iterator.remove();
            }
            if (next instanceof ImagePlugin) {
                iterator.remove();
            }
        }
        return pluginModules;
    }
}
