/*
 * Binds each report reason string to a row: the title text, plus a check icon whose selected state
 * follows activity.selectedIndex.
 */
package com.brarorel.app.activity;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;

public class ReportTypeAdapter extends BaseQuickAdapter {
    public final ReportActivity activity;

    public ReportTypeAdapter(ReportActivity reportActivity, int layoutResId) {
        super(layoutResId);
        activity = reportActivity;
    }

    /**
     * selectedIndex is read only when a row is bound, so a change to it shows only on rows bound
     * again, such as after notifyDataSetChanged.
     */
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Items must be Strings, or this cast throws ClassCastException.
        helper.setText(R.id.item_report_title_tv, (String) item);
        ImageView select_img = helper.getView(R.id.item_report_title_iv);
        // getLayoutPosition is compared with selectedIndex, so at most one row is selected and -1
        // selects none.
        if (helper.getLayoutPosition() == activity.selectedIndex) {
            select_img.setSelected(true);
        } else {
            select_img.setSelected(false);
        }
    }
}
