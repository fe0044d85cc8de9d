/*
 * Fills the fragment's unlock list from a paged reply. Unlock2RefreshListener sets page to 1 and
 * Unlock2LoadMoreListener advances it, so page 1 replaces the rows and later pages append.
 */
package app.home.callbacks;

import com.brarorel.app.R;
import com.brarorel.app.data.UnlockListBean;
import com.brarorel.app.home.Unlock2Fragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

import java.util.ArrayList;

public final class Unlock2LoadListener implements OnResponseListener {

    public final Unlock2Fragment fragment;

    public Unlock2LoadListener(Unlock2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        UnlockListBean respBean = (UnlockListBean) obj;
        if (respBean != null) {
            if (fragment.page == 1) {
                if (respBean.getList() != null && respBean.getList().size() != 0) {
                    fragment.adapter.setNewData(respBean.getList());
                    // The button is updated only after non-empty page-1 rows are set. An empty
                    // first page clears the list without updating it, and later pages never update
                    // it.
                    fragment.updateUnlockButton();
                } else {
                    fragment.adapter.setNewData(new ArrayList<>());
                }
            } else {
                fragment.adapter.loadMoreComplete();
                if (respBean.getList() != null && respBean.getList().size() != 0) {
                    fragment.adapter.addData(respBean.getList());
                } else {
                    // An empty or null later page ends load-more with false instead of appending.
                    fragment.adapter.loadMoreEnd(false);
                }
            }
        } else {
            // A null reply leaves both the list and the button unchanged and shows app_error.
            String msg = fragment.getResources().getString(R.string.app_error);
            Toaster.show(fragment.activity, msg);
        }
    }

}
