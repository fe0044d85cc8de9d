/*
 * A click hides the bar's face layout and then shows the soft keyboard for the bar's edit text.
 */
package app.dialog.listener;

import android.view.View;

import com.brarorel.app.dialog.BottomSheetBar;

public final class BottomSheetCloseClickListener implements View.OnClickListener {
    public final BottomSheetBar bar;

    @Override
    
    public final void onClick(View view) {
        BottomSheetBar bar = this.bar;
        // The face layout is set to GONE before the keyboard is requested, so the two never show
        // at once.
        bar.faceLayout.setVisibility(View.GONE);
        bar.showSoftInput(bar.editText);
    }

    public BottomSheetCloseClickListener(BottomSheetBar bar) {
        this.bar = bar;
    }
}
