/*
 * Handles an unlock-list response for UnlockFragment, replacing the list on page 1 and ending or
 * extending load-more on later pages.
 */
package app.mine.listener;

import com.brarorel.app.R;
import com.brarorel.app.data.UnlockListBean;
import com.brarorel.app.mine.UnlockFragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

public final class UnlockResponseListener implements OnResponseListener {
    public final UnlockFragment fragment;

    public UnlockResponseListener(UnlockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        UnlockFragment fragment = this.fragment;
        UnlockListBean unlockListBean = (UnlockListBean) obj;
        if (unlockListBean != null) {
            if (fragment.page == 1) {
                // updateUnlockView runs only when page 1 brought items; an empty first page
                // empties the list.
                if (!(unlockListBean.getList() == null || unlockListBean.getList().size() == 0)) {
                    fragment.adapter.setNewData(unlockListBean.getList());
                    fragment.updateUnlockView();
                } else {
                    fragment.adapter.setNewData(null);
                }
            } else {
                // Cleared before either branch so the adapter leaves its loading state whatever
                // the page held.
                fragment.adapter.loadMoreComplete();
                if (unlockListBean.getList() == null || unlockListBean.getList().size() == 0) {
                    // An empty later page stops load-more; a page with items is appended after the
                    // existing rows.
                    fragment.adapter.loadMoreEnd(false);
                } else {
                    fragment.adapter.addData(unlockListBean.getList());
                }
            }
        } else {
            // A null body shows the generic app error, and the list and page stay as they were.
            String string = fragment.getResources().getString(R.string.app_error);
            Toaster.show(fragment.activity, string);
        }
    }
}
