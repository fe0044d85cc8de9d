/*
 * Passes a click and a position captured at construction on to the adapter's item click listener.
 */
package app.adapter.click;

import android.view.View;

import com.brarorel.app.adapter.FeedImgAdapter;

public final class FeedImgPositionClickListener implements View.OnClickListener {

    public final FeedImgAdapter adapter;
    public final int position;

    public FeedImgPositionClickListener(final FeedImgAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        FeedImgAdapter adapter = this.adapter;
        int position = this.position;

        // The listener is read at click time, so one set after binding is still used; a null
        // listener means the click is ignored.
        FeedImgAdapter.OnItemClickListener listener = adapter.onItemClickListener;
        if (listener != null) {
            listener.onItemClick(v, position);
        }
    }
}
