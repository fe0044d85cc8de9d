package com.brarorel.app.view.cardswipe;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Card stack events. Directions are SWIPED_LEFT (1) and SWIPED_RIGHT (2); while a card moves,
 * onSwiping gets 0 when it is back in place.
 */
public interface OnSwipeListener<T> {
    int SWIPED_LEFT = 1;
    int SWIPED_RIGHT = 2;

    /**
     * @param ratio card offset over the swipe threshold distance: negative to the left, 1 or -1
     *              at the threshold
     */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    /**
     * The card's item has been removed from the list, at position.
     */
    void onSwiped(RecyclerView.ViewHolder viewHolder, T item, int direction, int position);

    /**
     * The last card is gone.
     */
    void onAllSwiped();
}
