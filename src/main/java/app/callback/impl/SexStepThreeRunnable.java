/*
 * Moves the sex-selection flow to its third step. It records step 3 on the activity, restyles the
 * step indicator and the next button, and hides step 1 and both step-2 layouts. Then it shows the
 * step-3 layout that matches the earlier choice.
 */
package app.callback.impl;

import android.view.View;

import com.brarorel.app.R;
import com.brarorel.app.activity.SexActivity;

import app.util.CommonHelper;

public final class SexStepThreeRunnable implements Runnable {

    private final SexActivity activity;


    public SexStepThreeRunnable(SexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final SexActivity activity = this.activity;
        activity.step = 3;
        activity.step_3_iv.setImageResource(R.drawable.shape_263c40);
        CommonHelper.setBackgroundFromResource(activity, R.drawable.shape_26_d6d7d8, activity.next_tv);
        activity.step_1_ll.setVisibility(View.GONE);
        activity.step_2_sex_1_ll.setVisibility(View.GONE);
        activity.step_2_sex_2_ll.setVisibility(View.GONE);
        // isSexOneSelected picks the branch. Both branches set the jump text's visibility, shown
        // with the first layout and hidden with the second, so it never keeps a stale state.
        if (activity.isSexOneSelected) {
            activity.step_3_sex_1_ll.setVisibility(View.VISIBLE);
            activity.sex_1_jump_tv.setVisibility(View.VISIBLE);
        } else {
            activity.step_3_sex_2_ll.setVisibility(View.VISIBLE);
            activity.sex_1_jump_tv.setVisibility(View.GONE);
        }

    }
}
