/*
 * On a long press in the preview, asks for write access to external storage and hands the result,
 * with the image path, to the adapter's callback class, which decides what to do next.
 */
package app.picture.ui;

import android.Manifest;
import android.view.View;

import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureExternalPreviewActivity$SimpleFragmentAdapter$3;
import com.luck.picture.lib.permissions.RxPermissions;

public final class SaveLongClickListener implements View.OnLongClickListener {
    public final PictureExternalPreviewActivity.SimpleFragmentAdapter adapter;
    public final String path;
    @Override
    public boolean onLongClick(View v) {
        PictureExternalPreviewActivity.SimpleFragmentAdapter simpleFragmentAdapter = adapter;
        String _path = path;
        // The permission helper is created on the first long press and kept on the activity for
        // later ones.
        if (simpleFragmentAdapter.this$0.rxPermissions == null) {
            simpleFragmentAdapter.this$0.rxPermissions = new RxPermissions(simpleFragmentAdapter.this$0);
        }
        simpleFragmentAdapter.this$0.rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new PictureExternalPreviewActivity$SimpleFragmentAdapter$3(simpleFragmentAdapter, _path));
        // Returning true consumes the long press, so no normal click is delivered after it.
        return true;
    }

    public SaveLongClickListener(PictureExternalPreviewActivity.SimpleFragmentAdapter _adapter, String _path) {
        adapter = _adapter;
        path = _path;
    }
}
