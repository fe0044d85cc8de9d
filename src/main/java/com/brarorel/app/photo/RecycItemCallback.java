/*
 * Decides how items of the photo grid may be dragged, and applies a drop by reordering
 * PhotoAdapter's photos list in place. dragDisabled starts true, which turns off long-press drag
 * and makes onMove refuse every move, until the owner sets it to false. A photo whose verify value
 * is not "2" cannot be moved to the first position, and a toast is shown instead. The item
 * background turns transparent while held and white once released.
 */
package com.brarorel.app.photo;

import android.graphics.Color;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.PhotoListData;
import com.brarorel.app.view.Toaster;

import java.util.Collections;
import java.util.List;

public class RecycItemCallback extends ItemTouchHelper.Callback {
    public RecyclerView.Adapter adapter;
    public boolean dragDisabled;

    public RecycItemCallback(PhotoAdapter adapter) {
        super();

        this.adapter = adapter;

        dragDisabled = true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return !dragDisabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // A grid gets drag in all four directions and no swipe; other layouts get horizontal drag
        // and start or end swipe.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager)
            return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN, 0);
        return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder src, RecyclerView.ViewHolder target) {
        int from = src.getAdapterPosition();
        int to = target.getAdapterPosition();

        List<PhotoListData> photos = ((PhotoAdapter) adapter).photos;

        int length = photos.size();
        // A position equal to the list size lies past the last photo, so the move is refused.
        if (from == length || to == length) {
            return false;
        }

        if (photos.size() > 0 && !photos.get(from).getVerify().equals("2")) {
            if (to == 0) {
                Toaster.show(ChaApplication.appContext, "仅通过审核的照片可以设为封面哦");
                return false;
            }
        }

        // With dragDisabled true, every move is refused.
        if (dragDisabled) return false;
        else if (dragDisabled && to == 0) {
            return false;
        } else if (from < to) {
            // Swaps step by step so the neighbours shift by one. For example, moving from 1 to 4
            // swaps (1,2), (2,3) and (3,4), leaving the dragged photo at 4 and the former photos 2
            // to 4 at 1 to 3.
            for (int i = from; i < to; i++) {
                Collections.swap(((PhotoAdapter) adapter).photos, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(((PhotoAdapter) adapter).photos, i, i - 1);
            }
        }

        // One notification covers the whole shifted range.
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // IDLE means release; clearView then sets the background to white.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeAction) {
        final int fromPos = viewHolder.getAdapterPosition();
        //swipe out
        adapter.notifyItemRemoved(fromPos);
        ((PhotoAdapter) adapter).photos.remove(fromPos);
    }

}
