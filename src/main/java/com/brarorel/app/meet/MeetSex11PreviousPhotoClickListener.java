/*
 * Shows the previous photo of a card. It lowers the fragment's shared photoIndex, reloads the
 * image through loadSlidePhoto into the holder's avatarIv, and refreshes the indicator bar.
 */
package com.brarorel.app.meet;

import android.view.View;

import com.brarorel.app.data.SlideListBean;

public class MeetSex11PreviousPhotoClickListener implements View.OnClickListener {
    public final MeetSex11Fragment.SlideAdapter adapter;
    public final SlideListBean bean;
    public final MeetSex11Fragment.SlideAdapter.ViewHolder holder;

    public MeetSex11PreviousPhotoClickListener(MeetSex11Fragment.SlideAdapter adapter, SlideListBean bean,
            MeetSex11Fragment.SlideAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // At index 0 a tap does nothing, so the index never drops below 0; from 2 it steps to 1
        // and then to 0.
        if (adapter.fragment.photoIndex != 0) {
            adapter.fragment.photoIndex--;
            MeetSex11Fragment.loadSlidePhoto(this.adapter.fragment, bean, this.holder.avatarIv);
            adapter.fragment.photoIndicatorAdapter.notifyDataSetChanged();
        }

    }
}
