/*
 * Opens FindDetailActivity for the post a whole row was bound to when that row is tapped, using
 * the adapter's context; FindPage1Adapter creates one per bind.
 */
package com.brarorel.app.find;

import android.view.View;

import com.brarorel.app.data.MainIndexListData;

public class FindItemClickListener implements View.OnClickListener {
    public final FindPage1Adapter adapter;

    public final MainIndexListData item;

    public FindItemClickListener(FindPage1Adapter adapter, MainIndexListData item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        FindDetailActivity.start(this.adapter.mContext, this.item.getNewsId());
    }
}
