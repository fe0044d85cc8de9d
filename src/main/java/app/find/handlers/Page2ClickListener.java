/*
 * A click reloads FindPage2Fragment's data through loadData(true) and leaves page unchanged,
 * unlike Page2RefreshListener, which first resets page to 1.
 */
package app.find.handlers;

import android.view.View;

import com.brarorel.app.find.FindPage2Fragment;

public final class Page2ClickListener implements View.OnClickListener {
    public final FindPage2Fragment host;

    public Page2ClickListener(FindPage2Fragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        FindPage2Fragment fragment = host;
        fragment.loadData(true);
    }
}
