/*
 * Flags the user-list fragment for reload and switches it to page 3 when viewableCount is exactly
 * 1, otherwise to page 0; the clicked view is not used.
 */
package app.mine.listener;

import android.view.View;

import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.mine.UserListPageFragment;

public final class UserListVipClickListener implements View.OnClickListener {
    public final UserListPageFragment fragment;

    public UserListVipClickListener(UserListPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        UserListPageFragment f = this.fragment;
        f.needReload = true;
        if (ChaApplication.viewableCount == 1) f.loadPage(3);
        else f.loadPage(0);
    }
}
