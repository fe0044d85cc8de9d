/*
 * Binds each item, which must be a String, to item_choose_tv of an
 * item_popwin_weight_height_choose row. An item of another type throws ClassCastException when
 * bound.
 */
package com.brarorel.app.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;

public class WeightHeightChosenAdapter extends BaseQuickAdapter {
    @Override
    public void convert(BaseViewHolder help, Object table) {
        help.setText(R.id.item_choose_tv, (String) table);
    }

    protected WeightHeightChosenAdapter() {
        super(R.layout.item_popwin_weight_height_choose);
    }
}
