/*
 * Opens PhotoActivity from a photo list item click, using the fragment's activity as the context.
 */
package app.home.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.home.Home1PageFragment;
import com.brarorel.app.photo.PhotoActivity;

//查看动态鉴定照片2
public final class PhotoItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final Home1PageFragment fragment;

    public PhotoItemClickListener(Home1PageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Context c = fragment.activity;
        Intent intent = new Intent(c, PhotoActivity.class);
        // Position 0 is sent for every item because the tapped position is not read, so any item
        // sends the same extra.
        intent.putExtra("position", 0);
        c.startActivity(intent);
    }
}
