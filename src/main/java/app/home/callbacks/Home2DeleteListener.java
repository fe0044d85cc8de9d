/*
 * Handles the server reply to deleting an item in the fragment's list. On success it removes the
 * row at the stored position; otherwise it shows the server message.
 */
package app.home.callbacks;

import com.brarorel.app.data.ResponseData;
import com.brarorel.app.home.Home2PageFragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

public final class Home2DeleteListener implements OnResponseListener {

    public final Home2PageFragment fragment;

    public final int position;

    public Home2DeleteListener(Home2PageFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object obj) {
        ResponseData respData = (ResponseData) obj;
        if (respData.isSuccess()) {
            Toaster.show(fragment.activity, "删除成功");
            // The row leaves the adapter's data before notifyItemRemoved, as RecyclerView expects.
            // Position must still be that item's index when the reply arrives.
            fragment.adapter.getData().remove(position);
            fragment.adapter.notifyItemRemoved(position);
        } else {
            Toaster.show(fragment.activity, respData.msg);
        }
    }

}
