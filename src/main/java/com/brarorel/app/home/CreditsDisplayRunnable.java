/*
 * When run, copies the six values of a CreditsBean into the matching text views of the credits
 * screen. It sets view text, so it must run on the UI thread.
 */
package com.brarorel.app.home;

import com.brarorel.app.data.CreditsBean;

/**
 * Fills the credits screen from the answer: the total and each part.
 */
public class CreditsDisplayRunnable implements Runnable {
    public final SBCreditsActivity activity;
    public final CreditsBean bean;

    public CreditsDisplayRunnable(SBCreditsActivity activity, CreditsBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        // The views are read when run is called, so the activity's fields must already be bound by
        // then.
        activity.total_tv.setText(bean.getTotal());
        activity.user_info_tv.setText(bean.getUserInfo());
        activity.home_tv.setText(bean.getHome());
        activity.credit_tv.setText(bean.getCredit());
        activity.impression_tv.setText(bean.getImpression());
        activity.activity_tv.setText(bean.getActivity());
    }
}
