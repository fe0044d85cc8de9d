/*
 * Closes the external preview screen when the attached view is clicked, using the adapter's outer
 * activity.
 */
package app.picture.ui;

import android.view.View;

import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.R;

public final class PreviewCloseListener implements View.OnClickListener {
    public final PictureExternalPreviewActivity.SimpleFragmentAdapter adapter;
    @Override
    public void onClick(View v) {
        PictureExternalPreviewActivity.SimpleFragmentAdapter simpleFragmentAdapter = adapter;
        simpleFragmentAdapter.this$0.finish();
        // Enter animation 0 means none; only the exit uses the library animation a3.
        simpleFragmentAdapter.this$0.overridePendingTransition(0, R.anim.a3);
    }

    public PreviewCloseListener(PictureExternalPreviewActivity.SimpleFragmentAdapter _adapter) {
        adapter = _adapter;
    }
}
