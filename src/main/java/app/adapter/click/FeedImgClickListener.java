/*
 * Relays a click on a feed image to the adapter's item click listener, passing the clicked view
 * and the position fixed when this listener was built.
 */
package app.adapter.click;

import android.view.View;

import com.brarorel.app.adapter.FeedImgAdapter;

public final class FeedImgClickListener implements View.OnClickListener {
    public final FeedImgAdapter adapter;
    public final int position;

    public FeedImgClickListener(final FeedImgAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        FeedImgAdapter adapter = this.adapter;
        int position = this.position;

        FeedImgAdapter.OnItemClickListener listener = adapter.onItemClickListener;
        // While the adapter has no listener set, the click is ignored.
        if (listener != null) {
            listener.onItemClick(v, position);
        }
    }
}
