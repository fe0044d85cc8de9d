package com.brarorel.app.view;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brarorel.app.adapter.FeedImgAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Long-press drag to reorder the picked images of a new post. The trailing add tile (position
 * equal to the image count) neither moves nor takes an image's place; there is no swipe.
 */
public class RecycItemTouchHelperCallback extends ItemTouchHelper.Callback {
    public final FeedImgAdapter adapter;

    public RecycItemTouchHelperCallback(FeedImgAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getAdapterPosition() >= adapter.imagePaths.size()) {
            return 0;
        }
        return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        List<String> paths = adapter.imagePaths;
        if (from < 0 || to < 0 || from >= paths.size() || to >= paths.size()) {
            return false;
        }
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(paths, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(paths, i, i - 1);
            }
        }
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The tiles' click listeners hold the position of their last bind; rebind after a drag.
        recyclerView.post(adapter::notifyDataSetChanged);
    }
}
