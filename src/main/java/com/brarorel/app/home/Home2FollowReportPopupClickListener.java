/*
 * Handles the follow-or-report popup of Home2PageFragment: follow_tv sends a follow request for
 * the oppositeId of fragment.currentNews, report_tv asks the server for report titles for that
 * news item, and every click then dismisses findPouWin.
 */
package com.brarorel.app.home;

import android.view.View;

import app.home.callbacks.ReportTitleResponseListener;
import app.home.callbacks.Home2FollowResultListener;

import com.brarorel.app.R;
import com.brarorel.app.net.ProgressObserver;

import java.util.HashMap;

public class Home2FollowReportPopupClickListener implements View.OnClickListener {

    public final Home2PageFragment fragment;

    public Home2FollowReportPopupClickListener(Home2PageFragment fragmentt) {
        this.fragment=fragmentt;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.follow_tv: {
                // currentNews is read when the click happens, not when the listener is built, so
                // the fragment must set it before the popup is shown.
                String oppositeId = fragment.currentNews.getOppositeId();
                HashMap<String, String> map = new HashMap<>();
                map.put("oppositeId", oppositeId);
                fragment.netFactory.followUser(map, new ProgressObserver<>(new Home2FollowResultListener(fragment), fragment.activity, false));
                break;
            }
            case R.id.report_tv: {
                String newsId = fragment.currentNews.getNewsId();
                HashMap<String, String> map = new HashMap<>();
                // Sends type "1", where SBHomeMorePopupClickListener sends "0" for its own report
                // list; the news id stays out of the request and is kept in
                // ReportTitleResponseListener.
                map.put("type", "1");
                fragment.netFactory.getReportTitles(map, new ProgressObserver<>(new ReportTitleResponseListener(fragment, newsId), fragment.activity, true));
                break;
            }
        }
        fragment.findPouWin.dismiss();
    }
}
