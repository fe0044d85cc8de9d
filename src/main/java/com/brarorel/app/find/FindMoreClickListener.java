/*
 * Handles the two options of the "more" popup for the post in the fragment's currentItem, which
 * the item-child handler sets before it creates the popup. Follow sends the post's oppositeId to
 * followActive. Report asks getReportTitle for titles of type "1" and hands the post's newsId to
 * the response handler. Any tap on the popup, matched or not, then dismisses it.
 */
package com.brarorel.app.find;

import android.view.View;

import app.find.handlers.FragmentFollowResponseListener;
import app.find.handlers.FragmentReportLoadListener;

import com.brarorel.app.R;
import com.brarorel.app.net.ProgressObserver;

import java.util.HashMap;

public class FindMoreClickListener implements View.OnClickListener {
    public FindMoreClickListener(FindPage1Fragment fragment) {
        this.fragment = fragment;
    }

    public final FindPage1Fragment fragment;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.follow_tv:
                // currentItem is read at tap time, so it is the row whose more icon opened this
                // popup.
                String oppositeId = this.fragment.currentItem.getOppositeId();
                HashMap<String, String> params = new HashMap<>();
                params.put("oppositeId", oppositeId);
                this.fragment.netFactory.followActive(params, new ProgressObserver<>(new FragmentFollowResponseListener(this.fragment), this.fragment.activity, false));
                break;
            case R.id.report_tv:
                String newsId = this.fragment.currentItem.getNewsId();
                HashMap<String, String> params2 = new HashMap<>();
                params2.put("type", "1");
                this.fragment.netFactory.getReportTitle(params2, new ProgressObserver<>(new FragmentReportLoadListener(this.fragment, newsId), this.fragment.activity, true));
                break;
        }
        this.fragment.morePouWin.dismiss();
    }
}
