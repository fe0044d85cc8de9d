/*
 * Handles clicks in the popup for one news item: the report_tv view sends a delete request for the
 * stored news id, and any click then closes the fragment's findDetailPouWin popup.
 */
package com.brarorel.app.home;

import android.view.View;

import app.home.callbacks.Home2DeleteListener;

import com.brarorel.app.R;
import com.brarorel.app.net.ProgressObserver;

import java.util.HashMap;

public class Home2DeletePopupClickListener implements View.OnClickListener {

    public final Home2PageFragment fragment;
    public final String newsId;
    public final int position;

    public Home2DeletePopupClickListener(Home2PageFragment fragmentt, String newsIdd, int positionn) {
        this.fragment=fragmentt;
        this.newsId=newsIdd;
        this.position=positionn;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.report_tv:
                // The request carries newsId and type "del"; the reply goes to
                // Home2DeleteListener, built with the fragment and the list position fixed when
                // this listener was made.
                HashMap<String, String> map = new HashMap<>();
                map.put("newsId", newsId);
                map.put("type", "del");
                fragment.netFactory.deleteNews(map, new ProgressObserver<>(new Home2DeleteListener(fragment, position), fragment.activity, true));
                break;
        }
        fragment.findDetailPouWin.dismiss();
    }
}
