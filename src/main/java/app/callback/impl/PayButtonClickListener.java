/*
 * Opens the payment method popup on the wallet screen, anchored at the bottom of the parent view.
 * This only happens once recharge data has loaded; clicks before that do nothing.
 */
package app.callback.impl;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import com.brarorel.app.R;
import com.brarorel.app.activity.WalletActivity;
import com.brarorel.app.dialog.PayMethodPouWin;
import com.brarorel.app.utils.AppUtils;

public final class PayButtonClickListener implements View.OnClickListener {

    public final WalletActivity activity;

    public PayButtonClickListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.rechargeData != null) {
            // A new popup is built on every click and kept in payDialog, and the method chosen in
            // it goes to PayMethodSelectListener.
            activity.payDialog = new PayMethodPouWin(activity.activity, activity.rechargeData.getPayMethod(),
                    new PayMethodSelectListener(activity));
            activity.payDialog.setBackgroundDrawable(new BitmapDrawable());
            // The popup sits 30dp above the bottom edge; dp2px converts that value to pixels.
            activity.payDialog.showAtLocation((View) activity.findViewById(R.id.parent), Gravity.BOTTOM, 0, AppUtils.dp2px(30.0F));
        }
    }
}
