/*
 * Shows the payment-method popup for the VIP fragment on a tap. It builds a PayMethodPouWin from
 * the loaded VIP data's pay methods and sends its confirmation to PayMethodSelectListener. It then
 * anchors the popup at the bottom of the anchor view's parent layout.
 */
package app.fragment.callback;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import com.brarorel.app.R;
import com.brarorel.app.dialog.PayMethodPouWin;
import com.brarorel.app.fragment.Sex2VipFragment;
import com.brarorel.app.utils.AppUtils;

public final class PayMethodClickListener implements View.OnClickListener {
    public final Sex2VipFragment fragment;
    public final View anchorView;

    @Override
    public final void onClick(View v) {
        Sex2VipFragment fragment = this.fragment;
        // Taps made before vipData has loaded do nothing.
        if (fragment.vipData != null) {
            fragment.payWindow = new PayMethodPouWin(fragment.activity, fragment.vipData.getPayMethod(), new PayMethodSelectListener(fragment));
            fragment.payWindow.setBackgroundDrawable(new BitmapDrawable());
            // Each tap builds a new popup and replaces fragment.payWindow. The popup sits 30 dp
            // above the bottom edge, converted to pixels for the screen's density.
            fragment.payWindow.showAtLocation((View) anchorView.findViewById(R.id.parent), Gravity.BOTTOM, 0, AppUtils.dp2px(30.0F));
        }
    }

    public PayMethodClickListener(final Sex2VipFragment fragment, final View anchorView) {
        this.fragment = fragment;
        this.anchorView = anchorView;
    }
}
