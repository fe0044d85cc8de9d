// Stand-in for RongCloud IMKit 5.x io.rong.imkit.conversation.extension.component.plugin
// .PluginBoard: the plugins of a conversation and the row of entries that shows them.
package io.rong.imkit.conversation.extension.component.plugin;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;

import java.util.List;

public class PluginBoard {
    private final List<IPluginModule> pluginModules;
    private final LinearLayout view;

    /** One entry per plugin; a click on entry i calls its plugin's onClick(fragment, extension, i). */
    public PluginBoard(Context context, Fragment fragment, RongExtension extension, List<IPluginModule> pluginModules) {
        this.pluginModules = pluginModules;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < pluginModules.size(); i++) {
            IPluginModule module = pluginModules.get(i);
            int index = i;
            TextView entry = new TextView(context);
            entry.setText(module.obtainTitle(context));
            entry.setGravity(Gravity.CENTER);
            entry.setPadding(padding, padding, padding, padding);
            entry.setOnClickListener(v -> module.onClick(fragment, extension, index));
            view.addView(entry);
        }
    }

    public List<IPluginModule> getPluginModules() {
        return pluginModules;
    }

    public View getView() {
        return view;
    }
}
