/*
 * Mirrors the popup's hidden flag onto an image's selected state on each click.
 */
package app.dialog.listener;

import android.view.View;
import android.widget.ImageView;

import com.brarorel.app.dialog.AddImpPouWin;

/**
 * Each click flips dialog.hidden and sets the image's selected state to the new value.
 */
public final class ImpressionToggleClickListener implements View.OnClickListener {

    public final AddImpPouWin dialog;
    public final ImageView imageView;

    public ImpressionToggleClickListener(final AddImpPouWin dialog, final ImageView imageView) {
        this.dialog = dialog;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View v) {
        AddImpPouWin dialog = this.dialog;
        ImageView imageView = this.imageView;

        // Both branches set the image as well as the flag, so even if the two start out differing,
        // they match after the first click.
        if (dialog.hidden) {
            imageView.setSelected(false);
            dialog.hidden = false;
        } else {
            imageView.setSelected(true);
            dialog.hidden = true;
        }
    }
}
