/*
 * Writes each child job's name into item_content_tv. The activity passed to the constructor is not
 * kept, so rows carry no selection state.
 */
package com.brarorel.app.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.data.ChildsBean;

/**
 * Child rows show only the name and keep no selection state.
 */
public 
class CareerChildJobAdapter extends BaseQuickAdapter<ChildsBean, BaseViewHolder> {
    public CareerChildJobAdapter(CareerActivity activity, int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, ChildsBean item) {
        holder.setText(R.id.item_content_tv, item.getName());
    }
}
