/*
 * Binds one row per CitiesBean in the right column. The row's text colour and selected flag depend
 * on whether the city's name is in the activity's selectedChooseList.
 */
package com.brarorel.app.activity;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.data.CitiesBean;

public class ResidentCityAdapter extends BaseQuickAdapter<CitiesBean, BaseViewHolder> {

    public final ResidentActivity activity;

    public ResidentCityAdapter(ResidentActivity residentActivity, int item_province_city_rlv) {
        super(item_province_city_rlv);
        activity = residentActivity;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, CitiesBean cities) {
        baseViewHolder.setText(R.id.item_content_tv, cities.getName());

        TextView itemContentTv = baseViewHolder.getView(R.id.item_content_tv);

        // list中有内容，并且是已选中的，修改selected状态
        if (activity.selectedChooseList.size() > 0){
            if (activity.selectedChooseList.contains(cities.getName())){
                itemContentTv.setTextColor(Color.parseColor("#3bb3f9"));
                itemContentTv.setSelected(true);
            }else {
                itemContentTv.setTextColor(Color.parseColor("#263C40"));
                itemContentTv.setSelected(false);
            }
        }else {
            itemContentTv.setTextColor(Color.parseColor("#263C40"));
        }




    }
}
