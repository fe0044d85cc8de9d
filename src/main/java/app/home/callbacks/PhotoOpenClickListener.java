/*
 * Opens PhotoActivity at position 0 when the photo area is clicked. Home1InfoResponseListener
 * installs it only after the account info has loaded.
 */
package app.home.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brarorel.app.home.Home1PageFragment;
import com.brarorel.app.photo.PhotoActivity;

//查看动态鉴定照片
public final class PhotoOpenClickListener implements View.OnClickListener {
    public final Home1PageFragment fragment;

    public PhotoOpenClickListener(Home1PageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The fragment's activity is read on each click and used as the launching context.
        Context c = fragment.activity;
        Intent intent = new Intent(c, PhotoActivity.class);
        intent.putExtra("position", 0);
        c.startActivity(intent);
    }
}
