/*
 * A click switches the bar between the keyboard and the face layout, and records which one is
 * active in emojiShowing.
 */
package app.dialog.listener;

import android.view.View;

import com.brarorel.app.dialog.BottomSheetBar;
import com.brarorel.app.dialog.BottomSheetEmojiShowRunnable;

public final class BottomSheetToggleListener implements View.OnClickListener {
    public final BottomSheetBar bar;

    @Override
    
    public final void onClick(View view) {
        BottomSheetBar bar = this.bar;
        // 0 is View.VISIBLE, so a visible face layout is closed and the keyboard returns.
        if (bar.faceLayout.getVisibility() == 0) {
            bar.emojiShowing = false;
            bar.faceLayout.setVisibility(View.GONE);
            bar.showSoftInput(bar.editText);
        } else {
            bar.emojiShowing = true;
            bar.hideSoftInput(bar.editText);
            // The runnable is posted after hiding the keyboard and runs 100 ms later on the root
            // view.
            bar.rootView.postDelayed(new BottomSheetEmojiShowRunnable(bar), 100L);
        }
    }

    public BottomSheetToggleListener(BottomSheetBar bar) {
        this.bar = bar;
    }
}
