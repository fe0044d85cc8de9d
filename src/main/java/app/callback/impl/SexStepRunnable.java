/*
 * Moves the SexActivity form to step 2. It sets step to 2, marks the step 2 indicator and resets
 * the next button background. It hides the step 1 layout and both step 3 layouts, then shows only
 * the step 2 layout for the selected sex.
 */
package app.callback.impl;

import android.view.View;

import app.util.CommonHelper;

import com.brarorel.app.R;
import com.brarorel.app.activity.SexActivity;

public final class SexStepRunnable implements Runnable {
    public final SexActivity activity;

    public SexStepRunnable(SexActivity sexActivity) {
        this.activity = sexActivity;
    }

    @Override
    public final void run() {
        SexActivity sexActivity = this.activity;
        sexActivity.step = 2;
        sexActivity.step_2_iv.setImageResource(R.drawable.shape_263c40);
        CommonHelper.setBackgroundFromResource(sexActivity, R.drawable.shape_26_d6d7d8, sexActivity.next_tv);
        sexActivity.step_1_ll.setVisibility(View.GONE);
        sexActivity.step_3_sex_1_ll.setVisibility(View.GONE);
        sexActivity.step_3_sex_2_ll.setVisibility(View.GONE);
        // isSexOneSelected chooses the sex_1 layout; otherwise the sex_2 layout is shown. In both
        // cases the other step 2 layout is hidden.
        if (sexActivity.isSexOneSelected) {
            sexActivity.step_2_sex_1_ll.setVisibility(View.VISIBLE);
            sexActivity.step_2_sex_2_ll.setVisibility(View.GONE);
            return;
        }
        sexActivity.step_2_sex_2_ll.setVisibility(View.VISIBLE);
        sexActivity.step_2_sex_1_ll.setVisibility(View.GONE);
    }
}
