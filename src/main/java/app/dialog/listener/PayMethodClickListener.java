/*
 * A click opens a popup listing the VIP payment methods, anchored at the bottom of the dialog's
 * parent view, and stores it on the fragment.
 */
package app.dialog.listener;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import com.brarorel.app.R;
import com.brarorel.app.dialog.PayMethodPouWin;
import com.brarorel.app.dialog.VipDialogFragment;
import com.brarorel.app.utils.AppUtils;

public final class PayMethodClickListener implements View.OnClickListener {
    public final VipDialogFragment fragment;
    public final View rootView;

    @Override
    
    public final void onClick(View view) {
        VipDialogFragment fragment = this.fragment;
        // Until vipPrivilege has been loaded (is non-null), a click does nothing.
        if (fragment.vipPrivilege != null) {
            // A new window is built on each click and replaces fragment.payMethodWin. The offset
            // below is 30 dp converted by AppUtils.dp2px.
            fragment.payMethodWin = new PayMethodPouWin(fragment.mContext, fragment.vipPrivilege.getPayMethod(), new PayMethodSelectListener(fragment));
            fragment.payMethodWin.setBackgroundDrawable(new BitmapDrawable());
            // 80 = Gravity.BOTTOM
            fragment.payMethodWin.showAtLocation((View) rootView.findViewById(R.id.parent), Gravity.BOTTOM, 0, AppUtils.dp2px(30.0F));
        }
    }

    public PayMethodClickListener(VipDialogFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }
}
