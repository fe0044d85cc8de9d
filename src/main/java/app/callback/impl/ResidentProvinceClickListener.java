/*
 * Switches the province in the residence picker. Tapping a different province records its index,
 * redraws the province list and loads that province's cities into cityAdapter. Tapping the current
 * province does nothing, so the city list keeps its state.
 */
package app.callback.impl;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.activity.ResidentActivity;
import com.brarorel.app.data.ProvinceBean;

public final class ResidentProvinceClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ResidentActivity activity;

    public ResidentProvinceClickListener(ResidentActivity residentActivity) {
        this.activity = residentActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        ResidentActivity residentActivity = this.activity;
        ProvinceBean provinceBean = (ProvinceBean) baseQuickAdapter.getItem(i);
        if (residentActivity.selectedProvinceIndex != i) {
            residentActivity.selectedProvinceIndex = i;
            baseQuickAdapter.notifyDataSetChanged();
            residentActivity.cityAdapter.setNewData(provinceBean.getCities());
        }
    }
}
