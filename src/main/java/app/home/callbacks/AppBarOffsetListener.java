/*
 * Switches the home header between its expanded and collapsed looks as the app bar scrolls.
 * AppBarLayout calls it on each offset change, and the offset is zero or negative.
 */
package app.home.callbacks;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.brarorel.app.home.SBHomeActivity;

//监听滑动
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final SBHomeActivity activity;

    public AppBarOffsetListener(SBHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        SBHomeActivity a = activity;
        // An offset of -520 or lower shows the compact avatar, name and second background and
        // hides the credits. For example, -600 collapses the header and -100 keeps it full.
        if (verticalOffset <= -520) {
            a.iv_avatar_other.setVisibility(View.VISIBLE);
            a.iv_name_other.setVisibility(View.VISIBLE);
            a.iv_background2_rl.setVisibility(View.VISIBLE);
            a.credits_tv.setVisibility(View.GONE);
        } else {
            a.iv_avatar_other.setVisibility(View.GONE);
            a.iv_name_other.setVisibility(View.GONE);
            a.iv_background2_rl.setVisibility(View.GONE);
            a.credits_tv.setVisibility(View.VISIBLE);
        }
    }
}
