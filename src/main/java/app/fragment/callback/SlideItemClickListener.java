/*
 * Handles taps on items in the talk fragment's slide row. It reads the tapped SlideBeans from the
 * adapter. Depending on the fragment's userSex and ChaApplication.userId, it then opens that
 * user's profile, passing the fixed first argument "3" with the item's user id and avatar, or it
 * opens AllSlideActivity.
 */
package app.fragment.callback;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.SlideBeans;
import com.brarorel.app.fragment.TalkFragment;
import com.brarorel.app.list.AllSlideActivity;

public final class SlideItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final TalkFragment fragment;

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TalkFragment fragment = this.fragment;
        SlideBeans item = (SlideBeans) adapter.getItem(position);
        int mode = fragment.userSex;
        // userSex 1 always opens the item user's profile. With 2 it opens the profile only when
        // userId is not "0", and with "0" opens AllSlideActivity instead. Any other value
        // ignores the click.
        if (mode != 1) {
            if (mode == 2) {
                // ChaApplication.userId is a static field read at click time, so a value set
                // elsewhere takes effect on the next tap.
                if (ChaApplication.userId.equals("0")) {
                    Context activity = fragment.activity;
                    int pageId = AllSlideActivity.NONE;
                    activity.startActivity(new Intent(activity, AllSlideActivity.class));
                } else {
                    fragment.openUserProfile("3", item.getUserId(), item.getAvatar());
                }
            }
        } else {
            // This is the same call as the userSex 2 branch, so the profile opens the same way
            // from either branch.
            fragment.openUserProfile("3", item.getUserId(), item.getAvatar());
        }
    }

    public SlideItemClickListener(TalkFragment fragment) {
        this.fragment = fragment;
    }
}
