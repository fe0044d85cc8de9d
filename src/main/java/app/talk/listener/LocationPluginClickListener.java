/*
 * Routes a tap on a custom view to the location plugin of the conversation's extension board, as
 * if that plugin had been chosen from the board.
 */
package app.talk.listener;

import android.view.View;

import com.brarorel.app.R;
import com.brarorel.app.talk.ConversationFragmentEx;

import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.feature.location.plugin.CombineLocationPlugin;

import java.util.ListIterator;

public final class LocationPluginClickListener implements View.OnClickListener {
    public final ConversationFragmentEx fragment;

    public LocationPluginClickListener(ConversationFragmentEx fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Forward the click to the location plugin of the extension board
        ListIterator<IPluginModule> iterator =
                fragment.rongExtension.getPluginBoard().getPluginModules().listIterator();
        // Scans every module on the board and clicks each one that is a CombineLocationPlugin. If
        // there is no such module, the tap does nothing.
        while (iterator.hasNext()) {
            IPluginModule module = iterator.next();
            if (module instanceof CombineLocationPlugin) {
                // The plugin gets the fragment found at R.id.conversation in the parent fragment
                // manager, along with the extension and index 0.
                module.onClick(fragment.getParentFragmentManager().findFragmentById(R.id.conversation),
                        fragment.rongExtension, 0);
            }
        }
    }
}
