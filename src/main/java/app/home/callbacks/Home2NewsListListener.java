/*
 * Fills the fragment's news list from a paged reply. Page 1 replaces the rows, and later pages
 * append through the adapter's load-more flow.
 */
package app.home.callbacks;

import com.brarorel.app.R;
import com.brarorel.app.data.NewsIndexBean;
import com.brarorel.app.home.Home2PageFragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

public final class Home2NewsListListener implements OnResponseListener {

    public final Home2PageFragment fragment;

    public Home2NewsListListener(Home2PageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        NewsIndexBean respBean = (NewsIndexBean) obj;
        if (respBean != null) {
            if (fragment.page == 1) {
                if (respBean.getList() != null) {
                    // A null list on page 1 leaves the current rows in place, while an empty list
                    // replaces them with nothing.
                    fragment.adapter.setNewData(respBean.getList());
                }
            } else {
                // The pending load-more state is closed before deciding whether to append or end,
                // so it is closed in both cases.
                fragment.adapter.loadMoreComplete();
                // On later pages, an empty or null list calls loadMoreEnd(false) instead of appending.
                if (respBean.getList() != null && respBean.getList().size() != 0) {
                    fragment.adapter.addData(respBean.getList());
                } else {
                    fragment.adapter.loadMoreEnd(false);
                }
            }
        } else {
            // A null reply shows the app_error string and leaves the list untouched.
            String msg = fragment.getResources().getString(R.string.app_error);
            Toaster.show(fragment.activity, msg);
        }
    }

}
