/*
 * Binds the step 2 purpose rows. Each row shows its text, an icon chosen by its position, and a
 * background that marks the row at the activity's selectedIndex as chosen.
 */
package com.brarorel.app.activity;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;

public class SBDemandStepTwoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public final SBDemandActivity activity;

    public SBDemandStepTwoAdapter(SBDemandActivity sbDemandActivity, int item_stupid_demand_step_two) {
        super(item_stupid_demand_step_two);
        activity = sbDemandActivity;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText(R.id.item_two_step_tv, s);
        int position = baseViewHolder.getLayoutPosition();
        // Icons are tied to positions 0, 1 and 2, the order in which the activity adds the three
        // options. Rows past position 2 get no icon from this switch.
        switch (position) {
            case 0:
                baseViewHolder.setImageResource(R.id.item_two_step_iv, R.drawable.ic_login_object_duan);
                break;
            case 1:
                baseViewHolder.setImageResource(R.id.item_two_step_iv, R.drawable.ic_login_object_new);

                break;
            case 2:
                baseViewHolder.setImageResource(R.id.item_two_step_iv, R.drawable.ic_login_object_love);
                break;
        }

        LinearLayout itemLl = baseViewHolder.getView(R.id.item_two_step_ll);
        // selectedIndex starts at -1, which equals no position, so every row starts with the plain
        // background. After selectedIndex changes, rows only update when they are rebound.
        if (activity.selectedIndex == position) {
            itemLl.setBackground(activity.getResources().getDrawable(R.drawable.shape_10_f3_1_333));
        }else {
            itemLl.setBackground(activity.getResources().getDrawable(R.drawable.shape_10_f3f3f3));
        }
    }
}
