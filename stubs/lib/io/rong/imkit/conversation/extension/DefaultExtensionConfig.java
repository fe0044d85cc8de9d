// Stand-in for RongCloud IMKit 5.x io.rong.imkit.conversation.extension.DefaultExtensionConfig: the
// kit's plugins (image, location, file), in a new modifiable list each call.
package io.rong.imkit.conversation.extension;

import io.rong.imkit.conversation.extension.component.plugin.FilePlugin;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.conversation.extension.component.plugin.ImagePlugin;
import io.rong.imkit.feature.location.plugin.CombineLocationPlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class DefaultExtensionConfig implements IExtensionConfig {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId) {
        List<IPluginModule> modules = new ArrayList<>();
        modules.add(new ImagePlugin());
        modules.add(new CombineLocationPlugin());
        modules.add(new FilePlugin());
        return modules;
    }
}
