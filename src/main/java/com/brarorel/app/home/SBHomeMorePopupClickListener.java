/*
 * Handles the more-popup of SBHomeActivity: doBlack_tv sends a blacklist request for
 * activity.oppositeId, report_tv fetches report titles with type "0", and every click closes
 * detailPopup. Each reply goes to a listener built with the activity, and activity.activity is
 * handed to the progress observer.
 */
package com.brarorel.app.home;

import android.view.View;

import app.home.callbacks.ReportListResponseListener;
import app.home.callbacks.SBHomeBlacklistListener;

import com.brarorel.app.R;
import com.brarorel.app.net.ProgressObserver;

import java.util.HashMap;

public class SBHomeMorePopupClickListener implements View.OnClickListener {
	public final SBHomeActivity activity;
	
	public SBHomeMorePopupClickListener(final SBHomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.doBlack_tv:
				final HashMap<String, String> params = new HashMap<>();
				params.put("oppositeId", activity.oppositeId);
				activity.netFactory.doBlack(params,
						new ProgressObserver<>(new SBHomeBlacklistListener(activity),
								this.activity.activity,
								false));
				break;
			case R.id.report_tv:
				HashMap<String, String> params2 = new HashMap<>();
				params2.put("type", "0");
				activity.netFactory.getReportTitle(params2,
						new ProgressObserver<>(new ReportListResponseListener(activity),
								this.activity.activity, true));
				break;
		}
		// Dismissal runs for any view id, including ids the switch does not handle.
		activity.detailPopup.dismiss();
	}
}
