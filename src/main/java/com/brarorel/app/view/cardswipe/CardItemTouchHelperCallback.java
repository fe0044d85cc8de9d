package com.brarorel.app.view.cardswipe;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brarorel.app.data.SlideListBean;
import com.brarorel.app.meet.MeetSex11Fragment;

import java.util.List;

/**
 * Swipe handling of the card stack over the swipe screen's slideList. CardLayoutManager starts
 * each swipe on the top card; canSwipe false refuses it. onSwiped (also called by the like /
 * pass buttons with ItemTouchHelper.RIGHT / LEFT) removes the card's item and reports it to
 * swipeListener as SWIPED_LEFT or SWIPED_RIGHT, then onAllSwiped when none is left.
 */
public class CardItemTouchHelperCallback extends ItemTouchHelper.Callback {
    public final MeetSex11Fragment.SlideAdapter adapter;
    public OnSwipeListener<SlideListBean> swipeListener;
    public boolean canSwipe = true;

    public CardItemTouchHelperCallback(MeetSex11Fragment.SlideAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, canSwipe ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        List<SlideListBean> list = adapter.fragment.slideList;
        if (position < 0 || position >= list.size()) {
            return;
        }
        SlideListBean item = list.remove(position);
        adapter.notifyDataSetChanged();
        if (swipeListener != null) {
            int swiped = direction == ItemTouchHelper.LEFT ? OnSwipeListener.SWIPED_LEFT : OnSwipeListener.SWIPED_RIGHT;
            swipeListener.onSwiped(viewHolder, item, swiped, position);
            if (list.isEmpty()) {
                swipeListener.onAllSwiped();
            }
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && swipeListener != null && recyclerView.getWidth() > 0) {
            float ratio = dX / (recyclerView.getWidth() * getSwipeThreshold(viewHolder));
            int direction = dX < 0 ? OnSwipeListener.SWIPED_LEFT : dX > 0 ? OnSwipeListener.SWIPED_RIGHT : 0;
            swipeListener.onSwiping(viewHolder, ratio, direction);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(1f);
    }
}
