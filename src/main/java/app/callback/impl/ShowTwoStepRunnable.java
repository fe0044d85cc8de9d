/*
 * Switches SBDemandActivity to step 2 on the UI thread, leaving only the second step panel visible
 * and resizing the tip width for that step. StepResponseListener posts it after step 1 succeeds.
 */
package app.callback.impl;

import android.view.View;

import com.brarorel.app.activity.SBDemandActivity;

public final class ShowTwoStepRunnable implements Runnable {

    public final SBDemandActivity activity;

    public ShowTwoStepRunnable(SBDemandActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // currentStep is set before updateTipWidth reads it; exactly one step panel stays visible.
        activity.currentStep = 2;
        activity.one_step_ll.setVisibility(View.GONE);
        activity.two_step_ll.setVisibility(View.VISIBLE);
        activity.three_step_ll.setVisibility(View.GONE);
        activity.four_step_ll.setVisibility(View.GONE);
        activity.updateTipWidth(activity.currentStep);
    }
}
