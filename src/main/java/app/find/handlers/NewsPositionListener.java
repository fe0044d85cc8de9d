/*
 * Posts each page selection of an InfiniteCirclePageIndicator to the default EventBus as an
 * EventMessage tagged "news_change_position" that carries the position. The shared INSTANCE holds
 * no state.
 */
package app.find.handlers;

import com.brarorel.app.data.EventMessage;
import com.brarorel.app.view.InfiniteCirclePageIndicator;

import org.greenrobot.eventbus.EventBus;

public final class NewsPositionListener implements InfiniteCirclePageIndicator.IndicatorPageSelect {
    public static final NewsPositionListener INSTANCE = new NewsPositionListener();

    @Override
    public final void onPageSelect(int position) {
        EventBus.getDefault().post(new EventMessage("news_change_position", position));
    }
}
