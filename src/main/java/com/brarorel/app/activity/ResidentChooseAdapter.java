/*
 * Binds each selected name as a tag that shows the name and has a close icon wired to a
 * ResidentTagRemoveListener for that name.
 */
package com.brarorel.app.activity;

import android.widget.ImageView;

import app.callback.impl.ResidentTagRemoveListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;

public class ResidentChooseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public final ResidentActivity activity;
    public ResidentChooseAdapter(ResidentActivity babyActivity, int item_popwin_weight_height_choose) {
        super(item_popwin_weight_height_choose);
        activity = babyActivity;

    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String name) {
        baseViewHolder.setText(R.id.item_choose_tv, name);
        ImageView deleteIv = baseViewHolder.getView(R.id.ic_option_close);
        // A new listener is set on every bind, so a recycled row never keeps the name of the tag
        // it showed before.
        deleteIv.setOnClickListener(new ResidentTagRemoveListener(this, name));
    }
}
