/*
 * Draws each SBbean badge on the home page: its icon resource, its name, and the name's colour
 * parsed from the colour string.
 */
package com.brarorel.app.home;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.data.SBbean;

public class Home1BadgeAdapter extends BaseQuickAdapter<SBbean, BaseViewHolder> {
    public Home1BadgeAdapter(Home1PageFragment fragment, int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SBbean sBbean) {
        baseViewHolder.setImageResource(R.id.item_sb_iv, sBbean.getIcon());
        baseViewHolder.setText(R.id.item_sb_tv, sBbean.getName());
        // Color.parseColor throws IllegalArgumentException on an unknown colour string, so every
        // badge needs a valid value such as "#RRGGBB".
        baseViewHolder.setTextColor(R.id.item_sb_tv, Color.parseColor(sBbean.getColor()));
    }
}
