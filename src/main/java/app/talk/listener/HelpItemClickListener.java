/*
 * Turns a tap on a help-list row into an EventBus event. The adapter item at the tapped position
 * is posted as HelpData with the "help_msg_item" key, for any subscriber.
 */
package app.talk.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.data.EventMessage;
import com.brarorel.app.data.HelpData;

import org.greenrobot.eventbus.EventBus;

public final class HelpItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * The listener holds no state, so one shared instance serves every list.
     */
    public static final HelpItemClickListener INSTANCE = new HelpItemClickListener();

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HelpData item = (HelpData) adapter.getItem(position);
        EventBus.getDefault().post(new EventMessage<>("help_msg_item", item));
    }
}
