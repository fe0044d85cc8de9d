/*
 * Applies the server's verification status to RealVerifyActivity. The status string is parsed as
 * an int and selects a passed, not-verified or failed display. Each display sets the icon, the
 * status text, the next button label and the activity's step.
 */
package app.callback.impl;

import android.graphics.Color;
import android.view.View;

import com.brarorel.app.R;
import com.brarorel.app.activity.RealVerifyActivity;
import com.brarorel.app.data.VerifyResultData;
import com.brarorel.app.net.OnResponseListener;

/**
 * 获取认证结果
 */
public final class VerifyResultListener implements OnResponseListener<VerifyResultData> {
    private final RealVerifyActivity activity;

    public VerifyResultListener(RealVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(VerifyResultData data) {
        if (data != null) {
            String verifyStatus = data.getVerifyStatus();
            int v = Integer.parseInt(verifyStatus);
            // Status 1 passes: the third step line and label are recoloured #263c40, the button
            // reads "完成" and step becomes 3.
            if (v == 1) {
                activity.verify_status_tv.setText("认证通过");
                activity.third_step_line.setBackgroundColor(Color.parseColor("#263c40"));
                activity.third_step_tv.setTextColor(Color.parseColor("#263c40"));
                activity.third_step_tv.setBackgroundResource(R.drawable.shape_4_21_263c40);
                activity.ic_authentication_iv.setImageResource(R.drawable.ic_authentication_success);
                activity.next_tv.setText("完成");
                activity.step = 3;
            } else if (v == -1) {
                activity.ic_authentication_iv.setImageResource(R.drawable.ic_authentication_fail);
                activity.verify_status_tv.setText("未认证");
                activity.step = 2;
                activity.next_tv.setText("再识别一次");
                activity.real_verify_tv.setVisibility(View.VISIBLE);
            } else if (v > 1) {
                activity.ic_authentication_iv.setImageResource(R.drawable.ic_authentication_fail);
                activity.verify_status_tv.setText("认证未通过");
                activity.step = 2;
                activity.next_tv.setText("再识别一次");
                activity.real_verify_tv.setVisibility(View.VISIBLE);
            }
        } else {
            activity.showToast(activity.getResources().getString(R.string.app_error));
        }
    }
}
