/*
 * Draws the photo indicator bar with one item per photo url. The item whose layout position equals
 * the fragment's photoIndex gets shape_3_ffffff, and every other item gets shape_3_50ffffff. The
 * photo click listeners change photoIndex and then call notifyDataSetChanged, which rebinds every
 * item.
 */
package com.brarorel.app.meet;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;

public class MeetSex11PhotoIndicatorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public final MeetSex11Fragment fragment;

    public MeetSex11PhotoIndicatorAdapter(MeetSex11Fragment fragment, int layoutResId) {
        super(layoutResId);
        this.fragment = fragment;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String s) {
        this.updateIndicator(baseViewHolder);
    }

    /**
     * Example: with photoIndex 1 and three items, position 1 gets the first drawable and positions
     * 0 and 2 get the second.
     */
    public void updateIndicator(BaseViewHolder baseViewHolder) {
        int layoutPosition = baseViewHolder.getLayoutPosition();
        ImageView indicatorIv = (ImageView)baseViewHolder.getView(R.id.item_indicator_bar_iv);
        if (layoutPosition == fragment.photoIndex) {
            indicatorIv.setImageResource(R.drawable.shape_3_ffffff);
        } else {
            indicatorIv.setImageResource(R.drawable.shape_3_50ffffff);
        }

    }
}
