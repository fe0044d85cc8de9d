/*
 * Applies the slide-list reply to the talk fragment. A non-null reply clears refreshPending. The
 * slide row is then filled and shown when the reply carries slides, and hidden when it carries
 * none.
 */
package app.fragment.callback;

import android.view.View;

import com.brarorel.app.data.IMListData;
import com.brarorel.app.fragment.TalkFragment;
import com.brarorel.app.net.OnResponseListener;

public final class TalkDataCallback implements OnResponseListener {
    public final TalkFragment fragment;

    @Override
    public final void onSuccess(Object data) {
        TalkFragment fragment = this.fragment;
        IMListData listData = (IMListData) data;
        // Null data leaves refreshPending and the slide row as they are.
        if (listData != null) {
            fragment.refreshPending = false;
            // A null slide list and an empty one are handled alike: the row is hidden and the
            // adapter keeps its old items.
            if (listData.getSlide() != null && listData.getSlide().size() != 0) {
                fragment.slideAdapter.setNewData(listData.getSlide());
                fragment.slide_ll.setVisibility(View.VISIBLE);
            } else {
                fragment.slide_ll.setVisibility(View.GONE);
            }
        }
    }

    public TalkDataCallback(TalkFragment fragment) {
        this.fragment = fragment;
    }
}
