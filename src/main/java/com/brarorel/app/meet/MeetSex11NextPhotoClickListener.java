/*
 * Shows the next photo of a card. It advances the fragment's shared photoIndex, reloads the card
 * image through loadSlidePhoto into the holder's avatarIv, and then redraws the indicator bar,
 * which marks the entry at photoIndex.
 */
package com.brarorel.app.meet;

import android.view.View;

import com.brarorel.app.data.SlideListBean;

public class MeetSex11NextPhotoClickListener implements View.OnClickListener {
    public final MeetSex11Fragment.SlideAdapter adapter;
    public final SlideListBean bean;
    public final MeetSex11Fragment.SlideAdapter.ViewHolder holder;

    public MeetSex11NextPhotoClickListener(MeetSex11Fragment.SlideAdapter adapter, SlideListBean bean,
            MeetSex11Fragment.SlideAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Stops at the last photo. With three urls the index goes 0, 1, 2, and a tap at 2 does
        // nothing; an empty list does nothing either.
        if (adapter.fragment.photoUrls.size() > 0 && adapter.fragment.photoIndex != adapter.fragment.photoUrls.size() - 1) {
            adapter.fragment.photoIndex++;
            MeetSex11Fragment.loadSlidePhoto(this.adapter.fragment, bean, this.holder.avatarIv);
            adapter.fragment.photoIndicatorAdapter.notifyDataSetChanged();
        }

    }
}
