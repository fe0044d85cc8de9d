/*
 * Click handler bound to one adapter position; it forwards the clicked view and that stored
 * position to the adapter's current item-click listener, and does nothing when none is set.
 */
package app.photo.listener;

import android.view.View;

import com.brarorel.app.photo.PhotoAdapter;

public final class PhotoAdapterClickListener implements View.OnClickListener {
    public final PhotoAdapter adapter;
    public final int position;

    public PhotoAdapterClickListener(PhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        PhotoAdapter a = this.adapter;
        int p = this.position;
        PhotoAdapter.OnItemClickListener n = a.itemClickListener;
        if (n != null) n.onItemClick(v, p);
    }
}
