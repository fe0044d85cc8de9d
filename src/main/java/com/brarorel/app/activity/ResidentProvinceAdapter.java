/*
 * Binds one row per ProvinceBean in the left column. The row whose position equals the activity's
 * selectedProvinceIndex gets the inverted background and text colours, and every other row gets
 * the plain pair.
 */
package com.brarorel.app.activity;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.data.ProvinceBean;

public class ResidentProvinceAdapter extends BaseQuickAdapter<ProvinceBean, BaseViewHolder> {

    public final ResidentActivity activity;

    public ResidentProvinceAdapter(ResidentActivity residentActivity, int item_province_city_rlv) {
        super(item_province_city_rlv);
        activity = residentActivity;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ProvinceBean province) {
        baseViewHolder.setText(R.id.item_content_tv, province.getName());
        // The position is compared only at bind time. After selectedProvinceIndex changes, rows
        // repaint only when they are rebound, for example after the adapter is notified.
        int position = baseViewHolder.getLayoutPosition();
        TextView itemTv = baseViewHolder.getView(R.id.item_content_tv);
        if (position == activity.selectedProvinceIndex) {
            itemTv.setBackgroundColor(Color.parseColor("#263C40"));
            itemTv.setTextColor(Color.parseColor("#ffffff"));
        }else {
            itemTv.setBackgroundColor(Color.parseColor("#ffffff"));
            itemTv.setTextColor(Color.parseColor("#263C40"));
        }
    }
}
