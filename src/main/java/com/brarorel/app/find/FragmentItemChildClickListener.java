/*
 * Routes taps on a feed row's registered child views, first storing the tapped row as the
 * fragment's currentItem so that later handlers act on it. The more icon opens a FindPouWin wired
 * to FindMoreClickListener, comment opens the detail page, share requests share data, and the user
 * area opens the author's profile. Like sends a mark or unmark for the post and keeps the row's
 * like views and count on the fragment. It also makes the like area unclickable, which blocks
 * further likes while it stays so.
 */
package com.brarorel.app.find;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import app.find.handlers.FragmentShareResponseListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.R;
import com.brarorel.app.data.MainIndexListData;
import com.brarorel.app.dialog.FindPouWin;
import com.brarorel.app.net.ProgressObserver;

import java.util.HashMap;

public class FragmentItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public FragmentItemChildClickListener(FindPage1Fragment fragment) {
        this.fragment = fragment;
    }

    public final FindPage1Fragment fragment;

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View
      view, int position) {
        this.fragment.currentItem = (MainIndexListData) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.ic_more_1:
                this.fragment.morePouWin = new FindPouWin(this.fragment.activity, new FindMoreClickListener(this.fragment));
                this.fragment.morePouWin.setBackgroundDrawable(new BitmapDrawable());
                // The popup opens at the bottom of the page.
                this.fragment.morePouWin.showAtLocation(this.fragment.pullRefresh, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.item_comment_ll:
                FindDetailActivity.start(this.fragment.activity, this.fragment.currentItem.getNewsId());
                break;
            case R.id.item_like_ll:
                // A like on any row waits until the pending like response has arrived.
                if (this.fragment.likeLayout != null && !this.fragment.likeLayout.isClickable()) {
                    break;
                }
                // findViewById searches the tapped view and its children; likeLayout is the tapped
                // view itself.
                this.fragment.likeIcon = view.findViewById(R.id.iv_like);
                this.fragment.likeNumText = view.findViewById(R.id.tv_like_num);
                this.fragment.likeLayout = view.findViewById(R.id.item_like_ll);
                // Disabled right after being stored, so the guard above rejects further likes
                // until it is clickable again.
                this.fragment.likeLayout.setClickable(false);
                // markCount keeps the count as it was before this request; for example, markNum
                // "12" gives 12.
                this.fragment.markCount = Integer.parseInt(this.fragment.currentItem.getMarkNum());
                // marked "0" sends "mark" and any other value sends "unmark", the same split the
                // adapter uses to select the like icon.
                if (this.fragment.currentItem.getMarked().equals("0")) {
                    FindPage1Fragment.submitMark(this.fragment, this.fragment.currentItem.getNewsId(), "mark");
                    break;
                } else {
                    FindPage1Fragment.submitMark(this.fragment, this.fragment.currentItem.getNewsId(), "unmark");
                    break;
                }
            case R.id.item_share_ll:
                HashMap<String, String> params = new HashMap<>();
                // Share data is requested with an empty parameter map and handled by
                // FragmentShareResponseListener.
                this.fragment.netFactory.getShare(params, new ProgressObserver<>(new FragmentShareResponseListener(this.fragment), this.fragment.activity, true));
                break;
            case R.id.item_user_rl:
                // openUserProfile gets the fixed first argument "3" together with the author's
                // oppositeId and avatar.
                this.fragment.openUserProfile("3", this.fragment.currentItem.getOppositeId(), this.fragment.currentItem.getAvatar());
                break;
        }
    }
}
