/*
 * Moves the verification screen to its second step. It shows only the second step layout, colours
 * the second step line and label, and sets step to 2. If pendingSubmit is already set, it then
 * starts uploadVerifyImage at once.
 */
package app.callback.impl;

import android.graphics.Color;
import android.view.View;

import com.brarorel.app.R;
import com.brarorel.app.activity.RealVerifyActivity;

public final class RealVerifyStepRunnable implements Runnable {
    public final RealVerifyActivity owner;

    public RealVerifyStepRunnable(RealVerifyActivity realVerifyActivity) {
        this.owner = realVerifyActivity;
    }

    @Override
    public final void run() {
        RealVerifyActivity realVerifyActivity = this.owner;
        realVerifyActivity.one_step_ll.setVisibility(View.GONE);
        realVerifyActivity.second_step_ll.setVisibility(View.VISIBLE);
        realVerifyActivity.third_step_ll.setVisibility(View.GONE);
        realVerifyActivity.second_step_line.setBackgroundColor(Color.parseColor("#8950CD"));
        realVerifyActivity.second_step_tv.setTextColor(Color.parseColor("#8950CD"));
        realVerifyActivity.second_step_tv.setBackgroundResource(R.drawable.shape_4_21_263c40);
        RealVerifyActivity verifyActivity = realVerifyActivity;
        // step is updated before the pendingSubmit check, so any upload begins with the activity
        // already at step 2.
        verifyActivity.step = 2;
        if (verifyActivity.pendingSubmit) {
            verifyActivity.uploadVerifyImage();
        }
    }
}
