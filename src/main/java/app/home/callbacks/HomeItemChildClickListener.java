/*
 * Routes taps on a home feed row's child views for Home2PageFragment. Comment opens the post's
 * detail, like toggles the mark through markNews, share fetches share info, and the more button
 * opens a popup. Like and more store the row on fragment.currentNews for later callbacks to read.
 * Like also stores the row's views and count, and disables the like layout until
 * HomeMarkResponseListener turns it back on.
 */
package app.home.callbacks;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.R;
import com.brarorel.app.data.NewsIndexListBean;
import com.brarorel.app.dialog.FindDetailPouWin;
import com.brarorel.app.dialog.FindPouWin;
import com.brarorel.app.find.FindDetailActivity;
import com.brarorel.app.home.Home2PageFragment;
import com.brarorel.app.home.Home2DeletePopupClickListener;
import com.brarorel.app.home.Home2FollowReportPopupClickListener;
import com.brarorel.app.net.ProgressObserver;

import java.util.HashMap;
import java.util.Objects;

public final class HomeItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final Home2PageFragment homeFragment;

    public HomeItemChildClickListener(Home2PageFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Home2PageFragment fragment = homeFragment;
        Objects.requireNonNull(fragment);

        // The bean is read from the adapter by position, so the position must still match the
        // adapter's data.
        NewsIndexListBean newsBean = (NewsIndexListBean) adapter.getItem(position);

        switch (view.getId()) {
            case R.id.item_comment_ll: {
                FindDetailActivity.start(fragment.activity, newsBean.getNewsId());
                break;
            }
            case R.id.item_like_ll: {
                // A like on any row waits until the pending mark response has arrived.
                if (fragment.likeLayout != null && !fragment.likeLayout.isClickable()) {
                    break;
                }
                // The tapped item and its like views are stored on the fragment. Later
                // callbacks such as HomeMarkResponseListener update that row.
                fragment.currentNews = newsBean;
                // Looked up inside the clicked view, which contains them in the like case.
                fragment.likeIcon = view.findViewById(R.id.iv_like);
                fragment.likeNumText = view.findViewById(R.id.tv_like_num);
                fragment.likeLayout = view.findViewById(R.id.item_like_ll);
                // This disabled state is what the check above tests, so further like taps are
                // ignored until the mark response.
                fragment.likeLayout.setClickable(false);
                // A mark count that is not a whole number throws NumberFormatException here,
                // before any request is made.
                fragment.markCount = Integer.parseInt(fragment.currentNews.getMarkNum());
                // Marked "0" sends "mark"; any other value sends "unmark".
                if (fragment.currentNews.getMarked().equals("0")) {
                    fragment.markNews(fragment.currentNews.getNewsId(), "mark");
                } else {
                    fragment.markNews(fragment.currentNews.getNewsId(), "unmark");
                }
                break;
            }
            case R.id.item_share_ll: {
                // The share request goes out with an empty parameter map; ShareResponseListener
                // handles the result.
                HashMap<String, String> params = new HashMap<>();
                fragment.netFactory.getShareInfo(params, new ProgressObserver<>(new ShareResponseListener(fragment),
                        fragment.activity, true));
                break;
            }
            case R.id.ic_more_1: {
                // The popup's follow and report act on this row.
                fragment.currentNews = newsBean;
                // isOwnProfile chooses the detail window, which gets the news id and position,
                // over the plain FindPouWin.
                if (fragment.isOwnProfile) {
                    String newsId = newsBean.getNewsId();
                    // The delete listener receives the post id and adapter position, so it can act
                    // on that row.
                    fragment.findDetailPouWin = new FindDetailPouWin(fragment.activity, true, new Home2DeletePopupClickListener(fragment, newsId, position));
                    fragment.findDetailPouWin.setBackgroundDrawable(new BitmapDrawable());
                    // Both popups get a background drawable and are shown at the bottom of the
                    // recycler view with zero offset.
                    fragment.findDetailPouWin.showAtLocation(fragment.recyclerView, Gravity.BOTTOM, 0, 0);
                } else {
                    fragment.findPouWin = new FindPouWin(fragment.activity, new Home2FollowReportPopupClickListener(fragment));
                    fragment.findPouWin.setBackgroundDrawable(new BitmapDrawable());
                    fragment.findPouWin.showAtLocation(fragment.recyclerView, Gravity.BOTTOM, 0, 0);
                }
                break;
            }
        }
    }
}
