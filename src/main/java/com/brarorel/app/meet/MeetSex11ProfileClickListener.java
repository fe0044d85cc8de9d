/*
 * Opens the profile of a card's user through the fragment's openUserProfile, passing the constant
 * "3" with the card's user id and image path.
 */
package com.brarorel.app.meet;

import android.view.View;

import com.brarorel.app.data.SlideListBean;

public class MeetSex11ProfileClickListener implements View.OnClickListener {
    public final MeetSex11Fragment.SlideAdapter adapter;
    public final SlideListBean bean;

    public MeetSex11ProfileClickListener(MeetSex11Fragment.SlideAdapter adapter, SlideListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.openUserProfile("3", bean.getUserId(), bean.getImagePath());
    }
}
