/*
 * Tracks which recharge option is selected on the wallet screen. It updates the pay button text
 * with that item's amount and redraws the list so the selection shows.
 */
package app.callback.impl;

import android.view.View;

import app.util.CommonHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.activity.WalletActivity;
import com.brarorel.app.data.RechargeListBean;

public final class RechargeItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final WalletActivity activity;

    public RechargeItemClickListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
        RechargeListBean item = (RechargeListBean) adapter.getItem(pos);
        // Tapping the item that is already selected changes nothing. The first tap moves
        // selectedPosition off -1, which PayMethodSelectListener treats as no selection.
        if (activity.selectedPosition != pos) {
            activity.selectedPosition = pos;
            activity.pay_tv.setText(CommonHelper.newStringBuilder("\u652f\u4ed8 \u00a5 ").append(item.getAmount()).toString());
            adapter.notifyDataSetChanged();
        }
    }
}
