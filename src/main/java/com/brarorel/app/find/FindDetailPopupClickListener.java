/*
 * Handles taps in the post detail's options popup. The blacklist row sends doBlack for the post's
 * author. The report row either deletes the post, when the viewer owns it, or loads the report
 * reasons. Each request goes through a ProgressObserver that hands the response to its listener.
 * Every tap closes the popup afterwards.
 */
package com.brarorel.app.find;

import android.view.View;

import app.find.handlers.BlacklistResponseListener;
import app.find.handlers.DetailReportLoadListener;
import app.find.handlers.DetailDeleteResponseListener;

import com.brarorel.app.R;
import com.brarorel.app.net.ProgressObserver;

import java.util.HashMap;

public class FindDetailPopupClickListener implements View.OnClickListener {
    public final FindDetailActivity activity;

    public FindDetailPopupClickListener(FindDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId != R.id.doBlack_tv) {
            if (viewId == R.id.report_tv) {
                // For the owner, the report row becomes delete: doActiveRecord with type "del" for
                // this newsId.
                if (activity.isOwner) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("newsId", activity.newsId);
                    params.put("type", "del");
                    activity.netFactory.doActiveRecord(params,
                            new ProgressObserver<>(
                                    new DetailDeleteResponseListener(activity),
                                    activity.activity,
                                    true));
                } else {
                    // newsId is read now and handed to DetailReportLoadListener together with the
                    // reasons request.
                    String newsId = activity.newsId;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "1");
                    activity.netFactory.getReportTitle(
                            params,
                            new ProgressObserver<>(
                                    new DetailReportLoadListener(activity, newsId),
                                    activity.activity,
                                    true));
                }
            }
        } else {
            // oppositeId comes from the loaded detail, so newsDetail must be set before this row
            // is tapped.
            HashMap<String, String> params = new HashMap<>();
            params.put("oppositeId", activity.newsDetail.getOppositeId());
            activity.netFactory.doBlack(
                    params,
                    new ProgressObserver<>(
                            new BlacklistResponseListener(activity),
                            activity.activity,
                            false));
        }
        // Reached for every view id, so the popup also closes when the tap matched neither row.
        activity.popupWin.dismiss();
    }
}
