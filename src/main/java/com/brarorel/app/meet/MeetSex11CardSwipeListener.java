package com.brarorel.app.meet;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonHelper;

import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.SlideListBean;
import com.brarorel.app.view.cardswipe.OnSwipeListener;

import org.greenrobot.eventbus.EventBus;

/**
 * Swipe callbacks for the card stack on the fragment it holds.
 */
public class MeetSex11CardSwipeListener implements OnSwipeListener {
    public final MeetSex11Fragment fragment;

    public MeetSex11CardSwipeListener(MeetSex11Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * When the stack runs out, the next page is fetched as a refresh.
     */
    @Override
    public void onAllSwiped() {
        fragment.fetchSlides(true);
    }

    @Override
    public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
        // Fades the card as it moves. ratio 1.0 gives alpha 0.8, and ratio 5.0 gives 0.0.
        viewHolder.itemView.setAlpha(1.0F - Math.abs(ratio) * 0.2F);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, Object item, int direction, int pos) {
        viewHolder.itemView.setAlpha(1.0F);
        fragment.lastSwipedBean = (SlideListBean)item;
        // Direction 1 is reported as "-1" and sets undoState to 1, which makes the one undo
        // available. Every other direction is reported as "1".
        if (direction == 1) {
            ChaApplication.undoState = 1;
            MeetSex11Fragment.postSlideType(fragment, (SlideListBean)item, "-1");
        } else {
            MeetSex11Fragment.postSlideType(fragment, (SlideListBean)item, "1");
        }

        // Pre-decrement, so updateTotalNum sees the new count.
        fragment.updateTotalNum(--fragment.remainingCards);
        CommonHelper.postEventMessage("is_refresh", EventBus.getDefault());
    }
}
