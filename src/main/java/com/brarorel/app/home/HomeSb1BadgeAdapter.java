/*
 * Fills one badge cell from SBbean: a drawable resource id for the icon, a name, and a text color
 * parsed from a string.
 */
package com.brarorel.app.home;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.data.SBbean;

public class HomeSb1BadgeAdapter extends BaseQuickAdapter<SBbean, BaseViewHolder> {

    public HomeSb1BadgeAdapter(HomeSb1PageFragment fragment, int xmli) {
        super(xmli);
    }

    @Override
    public void convert(BaseViewHolder helper, SBbean item) {
        helper.setImageResource(R.id.item_sb_iv, item.getIcon());
        helper.setText(R.id.item_sb_tv, item.getName());
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // an empty one.
        helper.setTextColor(R.id.item_sb_tv, Color.parseColor(item.getColor()));
    }
}
