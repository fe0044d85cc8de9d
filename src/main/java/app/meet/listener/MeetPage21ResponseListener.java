/*
 * Handles a list response for MeetPage21Fragment: it may first fill in the global city from the
 * response, then shows an error view, replaces the list, or appends a page. The fragment's page
 * field decides the path. Page 1 replaces the adapter data and may post tips, while later pages
 * finish or end load-more.
 */
package app.meet.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import app.util.CommonHelper;

import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.AreaData;
import com.brarorel.app.data.EventMessage;
import com.brarorel.app.data.NormalData;
import com.brarorel.app.meet.MeetPage21Fragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.utils.AppUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public final class MeetPage21ResponseListener implements OnResponseListener {
    public final MeetPage21Fragment fragment;

    public MeetPage21ResponseListener(MeetPage21Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        MeetPage21Fragment fragment = this.fragment;
        NormalData normalData = (NormalData) obj;
        // The city is adopted only when the app has neither a city name nor a city id yet and the
        // response carries a non-empty city id, so a city already chosen is never overwritten.
        if (TextUtils.isEmpty(ChaApplication.cityName) && TextUtils.isEmpty(ChaApplication.cityId) && (normalData != null && !TextUtils.isEmpty(normalData.getCityId()))) {
            ArrayList arrayList = (ArrayList) AppUtils.getAreaList(normalData.getCityId());
            // Nothing is set or posted when no area matches the city id. When one does, the first
            // area's name becomes cityName.
            if (arrayList.size() > 0) {
                ChaApplication.cityName = ((AreaData) arrayList.get(0)).getName();
                ChaApplication.cityId = normalData.getCityId();
                // Posted only after both static fields are set, so receivers of "home_city" can
                // read the new name and id.
                CommonHelper.postEventMessage("home_city", EventBus.getDefault());
            }
        }
        // On later pages a missing list marks the load-more as failed.
        if (normalData == null || normalData.getList() == null) {
            if (fragment.page == 1) {
                FrameLayout frameLayout = fragment.emptyView;
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.VISIBLE);
                    // The reload button calls loadData(true) without changing page, which is
                    // already 1 on this path, so it retries the first page.
                    fragment.emptyView.show(R.drawable.ic_default_page2, "服务错误，请重新加载", new MeetPage21ReloadClickListener(fragment));
                    return;
                }
                // With no empty view attached, a failed first page shows nothing at all.
                return;
            }
            fragment.listAdapter.loadMoreFail();
            // Steps the page back after a failed append, so a failed page 3 leaves page at 2 and
            // the next load-more asks for 3 again.
            fragment.page--;
            return;
        }
        FrameLayout frameLayout2 = fragment.emptyView;
        if (frameLayout2 != null) {
            // Any success hides an error view left over from an earlier failed first page.
            frameLayout2.setVisibility(View.GONE);
        }
        if (fragment.page == 1) {
            fragment.listAdapter.setNewData(normalData.getList());
            // Tips go out only with a first page and only when the list is non-empty; later pages
            // never post them.
            if (normalData.getTips() != null && normalData.getTips().size() != 0) {
                EventBus eventBus = EventBus.getDefault();
                eventBus.post(new EventMessage("home_tips", normalData.getTips()));
                return;
            }
            return;
        }
        fragment.listAdapter.loadMoreComplete();
        if (normalData.getList() == null || normalData.getList().size() == 0) {
            // An empty later page tells the adapter there is nothing more, which stops further
            // load-more requests; false is passed through as given.
            fragment.listAdapter.loadMoreEnd(false);
        } else {
            fragment.listAdapter.addData(normalData.getList());
        }
    }
}
