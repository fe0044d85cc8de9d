/*
 * Writes each category's name into its row and colours the row by comparing its layout position
 * with the activity's selectedIndex. The value is read only during binding, so after selectedIndex
 * changes, rows keep their old colours until the adapter rebinds them.
 */
package com.brarorel.app.activity;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.data.Jobs2Bean;

/**
 * Category rows. The row whose layout position equals activity.selectedIndex is highlighted.
 */
public 
class CareerCategoryAdapter extends BaseQuickAdapter<Jobs2Bean, BaseViewHolder> {
    public final CareerActivity activity;


    public CareerCategoryAdapter(CareerActivity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;

    }

    @Override
    public void convert(BaseViewHolder holder, Jobs2Bean item) {
        holder.setText(R.id.item_content_tv, item.getName());
        // The layout position is the row's index in the list, which is the same scale
        // selectedIndex uses.
        int position = holder.getLayoutPosition();
        TextView textView = holder.getView(R.id.item_content_tv);
        // 选中项高亮
        if (position == activity.selectedIndex) {
            // The selected row gets a purple background with white text; every other row is white
            // with dark text.
            textView.setBackgroundColor(Color.parseColor("#8950CD"));
            textView.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            textView.setTextColor(Color.parseColor("#263C40"));
        }

    }
}
