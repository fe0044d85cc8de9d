package app.find.handlers;

import android.view.View;

import com.brarorel.app.find.FindPage2Fragment;
import com.brarorel.app.find.FindPage2Fragment$3;

/**
 * A click reloads the fragment reached through host with loadData(true). The page number is left
 * as it is.
 */
public final class Page2ClickListener implements View.OnClickListener {
    public final FindPage2Fragment$3 host;

    public Page2ClickListener(FindPage2Fragment$3 host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        FindPage2Fragment fragment = host.this$0;
        fragment.loadData(true);
    }
}
