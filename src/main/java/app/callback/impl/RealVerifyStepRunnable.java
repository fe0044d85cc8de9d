package app.callback.impl;

import android.graphics.Color;

import com.brarorel.app.R;
import com.brarorel.app.activity.RealVerifyActivity;
import com.brarorel.app.activity.RealVerifyActivity$1;

/**
 * Moves real-name verification to step two. Only second_step_ll stays visible (0 is VISIBLE, 8 is
 * GONE), and the second step's line and label are recoloured.
 */
public final class RealVerifyStepRunnable implements Runnable {
    public final RealVerifyActivity$1 owner;

    public RealVerifyStepRunnable(RealVerifyActivity$1 realVerifyActivity) {
        this.owner = realVerifyActivity;
    }

    @Override
    public final void run() {
        RealVerifyActivity$1 realVerifyActivity = this.owner;
        realVerifyActivity.this$0.one_step_ll.setVisibility(8);
        realVerifyActivity.this$0.second_step_ll.setVisibility(0);
        realVerifyActivity.this$0.third_step_ll.setVisibility(8);
        realVerifyActivity.this$0.second_step_line.setBackgroundColor(Color.parseColor("#8950CD"));
        realVerifyActivity.this$0.second_step_tv.setTextColor(Color.parseColor("#8950CD"));
        realVerifyActivity.this$0.second_step_tv.setBackgroundResource(R.drawable.shape_4_21_263c40);
        RealVerifyActivity verifyActivity = realVerifyActivity.this$0;
        // step is set to 2 before pendingSubmit is checked. If it is set, the image upload starts
        // at once.
        verifyActivity.step = 2;
        if (verifyActivity.pendingSubmit) {
            verifyActivity.uploadVerifyImage();
        }
    }
}
