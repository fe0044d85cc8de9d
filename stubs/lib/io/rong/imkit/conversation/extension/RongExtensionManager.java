// Stand-in for RongCloud IMKit 5.x io.rong.imkit.conversation.extension.RongExtensionManager: keeps
// the extension config the conversation's RongExtension takes its plugins from.
package io.rong.imkit.conversation.extension;

public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private IExtensionConfig extensionConfig = new DefaultExtensionConfig();

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    public void setExtensionConfig(IExtensionConfig config) {
        extensionConfig = config;
    }

    public IExtensionConfig getExtensionConfig() {
        return extensionConfig;
    }
}
