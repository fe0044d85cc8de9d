/*
 * Finishes the external preview screen when the shown photo is tapped, and plays no enter
 * animation, only the library exit animation a3.
 */
package app.picture.ui;

import android.view.View;

import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.R;
import com.luck.picture.lib.photoview.OnViewTapListener;

public final class PreviewTapListener implements OnViewTapListener {
    public final PictureExternalPreviewActivity.SimpleFragmentAdapter adapter;

    @Override
    public void onViewTap(View view, float x, float y) {
        PictureExternalPreviewActivity.SimpleFragmentAdapter simpleFragmentAdapter = adapter;
        simpleFragmentAdapter.this$0.finish();
        simpleFragmentAdapter.this$0.overridePendingTransition(0, R.anim.a3);
    }

    public PreviewTapListener(PictureExternalPreviewActivity.SimpleFragmentAdapter _adapter) {
        adapter = _adapter;
    }
}
