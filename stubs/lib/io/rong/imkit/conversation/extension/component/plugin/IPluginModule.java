// Stand-in for RongCloud IMKit 5.x io.rong.imkit.conversation.extension.component.plugin
// .IPluginModule: one entry of the plugin board under the input bar.
package io.rong.imkit.conversation.extension.component.plugin;

import android.content.Context;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;

public interface IPluginModule {
    /** The entry's label on the board. */
    String obtainTitle(Context context);

    /** index: the entry's position on the board. */
    void onClick(Fragment currentFragment, RongExtension extension, int index);
}
