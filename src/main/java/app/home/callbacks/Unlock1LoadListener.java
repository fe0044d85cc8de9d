/*
 * Fills the fragment's unlock list from a paged reply. Page 1 replaces the rows, and later pages
 * either append or end loading more. A null reply leaves the list as it is and shows app_error.
 */
package app.home.callbacks;

import com.brarorel.app.R;
import com.brarorel.app.data.UnlockListBean;
import com.brarorel.app.home.Unlock1Fragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;
import java.util.ArrayList;

public final class Unlock1LoadListener implements OnResponseListener {

    public final Unlock1Fragment fragment;

    public Unlock1LoadListener(Unlock1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        UnlockListBean respBean = (UnlockListBean) obj;
        if (respBean != null) {
            // On page 1, a null or empty list clears the rows already shown.
            if (fragment.page == 1) {
                if (respBean.getList() != null && respBean.getList().size() != 0) {
                    // Page 1 never appends, so a refresh drops rows loaded from earlier pages.
                    fragment.adapter.setNewData(respBean.getList());
                } else {
                    fragment.adapter.setNewData(new ArrayList<>());
                }
            } else {
                // The pending load-more is closed first, so it is closed whether the page is
                // appended or loading ends.
                fragment.adapter.loadMoreComplete();
                if (respBean.getList() != null && respBean.getList().size() != 0) {
                    fragment.adapter.addData(respBean.getList());
                } else {
                    // On later pages, an empty or null list calls loadMoreEnd(false) instead of appending.
                    fragment.adapter.loadMoreEnd(false);
                }
            }
        } else {
            // The error text is read from resources through the fragment, and the toast uses the
            // fragment's activity.
            String msg = fragment.getResources().getString(R.string.app_error);
            Toaster.show(fragment.activity, msg);
        }
    }

}
