/*
 * Like button on a card. While cards remain, it passes the card's holder to the fragment's
 * touchHelperCallback.onSwiped as a RIGHT swipe. When none remain, it reloads from page 0 instead.
 */
package com.brarorel.app.meet;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

public class MeetSex11LikeClickListener implements View.OnClickListener {
    public final MeetSex11Fragment.SlideAdapter adapter;
    public final MeetSex11Fragment.SlideAdapter.ViewHolder holder;

    public MeetSex11LikeClickListener(MeetSex11Fragment.SlideAdapter adapter,
            MeetSex11Fragment.SlideAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // This is the same check as the dislike button: at 0 or fewer remaining cards there is
        // nothing to swipe.
        if (adapter.fragment.touchHelperCallback != null && adapter.fragment.remainingCards <= 0) {
            adapter.fragment.loadPage(0);
        } else {
            adapter.fragment.touchHelperCallback.onSwiped(this.holder, ItemTouchHelper.RIGHT);
        }

    }
}
