/*
 * Handles a list response for MeetPage22Fragment by showing an error view, replacing the list, or
 * appending a page, depending on the fragment's page field. Unlike the MeetPage21 handler it also
 * keeps the fragment's dataList in step with the first page.
 */
package app.meet.listener;

import android.view.View;

import android.widget.FrameLayout;

import com.brarorel.app.R;
import com.brarorel.app.data.NormalData;
import com.brarorel.app.meet.MeetPage22Fragment;
import com.brarorel.app.net.OnResponseListener;

public final class MeetPage22ResponseListener implements OnResponseListener {
    public final MeetPage22Fragment fragment;

    public MeetPage22ResponseListener(MeetPage22Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        MeetPage22Fragment fragment = this.fragment;
        NormalData normalData = (NormalData) obj;

        // A null body and a body without a list are both treated as a failure.
        if (normalData == null || normalData.getList() == null) {
            if (fragment.page == 1) {
                FrameLayout frameLayout = fragment.emptyView;
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.VISIBLE);
                    fragment.emptyView.show(R.drawable.ic_default_page2, "服务错误，请重新加载", new MeetPage22ReloadClickListener(fragment));
                    return;
                }
                return;
            }
            fragment.adapter.loadMoreFail();
            // Undoes the increment made by MeetPage22LoadMoreListener, so a failed page 2 sets
            // page back to 1 and the next load-more retries page 2.
            fragment.page--;
            return;
        }
        FrameLayout frameLayout2 = fragment.emptyView;
        if (frameLayout2 != null) {
            frameLayout2.setVisibility(View.GONE);
        }
        if (fragment.page == 1) {
            fragment.adapter.setNewData(normalData.getList());
            // dataList is cleared and refilled with the first page only; items added by later
            // pages go to the adapter alone.
            fragment.dataList.clear();
            fragment.dataList.addAll(normalData.getList());
        } else {
            // Called before either branch so the adapter leaves its loading state whether data
            // came or not.
            fragment.adapter.loadMoreComplete();
            if (normalData.getList() == null || normalData.getList().size() == 0) {
                fragment.adapter.loadMoreEnd(false);
            } else {
                fragment.adapter.addData(normalData.getList());
            }
        }
    }
}
