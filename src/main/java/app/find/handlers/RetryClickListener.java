/*
 * Reloads the discovery list when the retry view is tapped. Unlike SwipeRefreshListener, it calls
 * loadList(true) without resetting page to 1.
 */
package app.find.handlers;

import android.view.View;

import com.brarorel.app.find.FindPage1Fragment;

public final class RetryClickListener implements View.OnClickListener {
    public final FindPage1Fragment owner;

    public RetryClickListener(FindPage1Fragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        FindPage1Fragment fragment = owner;
        fragment.loadList(true);
    }
}
