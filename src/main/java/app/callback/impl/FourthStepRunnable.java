/*
 * Runnable that moves the SBDemandActivity form to step four: it records the step, shows only the
 * fourth step layout and passes the new step to updateTipWidth.
 */
package app.callback.impl;

import android.view.View;

import com.brarorel.app.activity.SBDemandActivity;

/**
 * 切换到第四步的回调
 */
public final class FourthStepRunnable implements Runnable {
    private final SBDemandActivity activity;

    public FourthStepRunnable(SBDemandActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        // currentStep must be set before updateTipWidth reads it.
        activity.currentStep = 4;
        activity.one_step_ll.setVisibility(View.GONE);
        activity.two_step_ll.setVisibility(View.GONE);
        activity.three_step_ll.setVisibility(View.GONE);
        activity.four_step_ll.setVisibility(View.VISIBLE);
        activity.updateTipWidth(activity.currentStep);
    }
}
