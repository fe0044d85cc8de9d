// Stand-in for RongCloud IMKit 5.x io.rong.imkit.conversation.extension.component.plugin
// .FilePlugin. The app takes it off the board (MyExtensionModule); picking and sending files is
// not part of this stand-in, so a click does nothing.
package io.rong.imkit.conversation.extension.component.plugin;

import android.content.Context;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;

public class FilePlugin implements IPluginModule {

    @Override
    public String obtainTitle(Context context) {
        return "文件";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
    }
}
