/*
 * Completes a like toggle started by HomeItemChildClickListener. On success, it flips the marked
 * flag of fragment.currentNews, the icon's selected state, and both the shown and stored counts.
 * On failure, it shows the server's message.
 */
package app.home.callbacks;

import com.brarorel.app.data.ResponseData;
import com.brarorel.app.home.Home2PageFragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

import java.util.Objects;

public final class HomeMarkResponseListener implements OnResponseListener {

    public final Home2PageFragment homeFragment;

    public HomeMarkResponseListener(Home2PageFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSuccess(Object o) {
        Home2PageFragment fragment = homeFragment;
        ResponseData responseData = (ResponseData) o;
        Objects.requireNonNull(fragment);

        if (responseData.isSuccess()) {
            // markCount holds the count parsed from getMarkNum() before the request. Example: 7
            // becomes 6 on unmark, 8 on mark.
            if (fragment.currentNews.getMarked().equals("1")) {
                fragment.currentNews.setMarked("0");
                fragment.likeIcon.setSelected(false);
                fragment.likeNumText.setText("" + (fragment.markCount - 1));
                fragment.currentNews.setMarkNum("" + (fragment.markCount - 1));
            } else {
                fragment.currentNews.setMarked("1");
                fragment.likeIcon.setSelected(true);
                fragment.likeNumText.setText("" + (fragment.markCount + 1));
                fragment.currentNews.setMarkNum("" + (fragment.markCount + 1));
            }
        } else {
            String message = responseData.msg;
            Toaster.show(fragment.activity, message);
        }
        // The like layout is turned back on after success and failure alike, ending the lock set
        // before the request.
        fragment.likeLayout.setClickable(true);
    }
}
