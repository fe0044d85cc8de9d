/*
 * Shows each item, cast to String, in item_content_tv of an item_city_rlv row. The protected
 * constructor limits creation to this package and subclasses.
 */
package com.brarorel.app.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;

public class WeightHeightValueAdapter extends BaseQuickAdapter {
    @Override
    public void convert(BaseViewHolder help, Object table) {
        help.setText(R.id.item_content_tv, (String) table);
    }

    protected WeightHeightValueAdapter() {
        super(R.layout.item_city_rlv);
    }
}
