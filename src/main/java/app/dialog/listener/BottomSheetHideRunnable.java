/*
 * When run, this asks the bar to show the soft keyboard for its edit text.
 */
package app.dialog.listener;

import com.brarorel.app.dialog.BottomSheetBar;

public final class BottomSheetHideRunnable implements Runnable {
    public final BottomSheetBar bar;

    @Override
    
    public final void run() {
        BottomSheetBar bar = this.bar;
        bar.showSoftInput(bar.editText);
    }

    public BottomSheetHideRunnable(BottomSheetBar bar) {
        this.bar = bar;
    }
}
