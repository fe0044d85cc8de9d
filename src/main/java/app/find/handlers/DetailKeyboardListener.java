package app.find.handlers;

import com.brarorel.app.dialog.BottomSheetBar;
import com.brarorel.app.find.FindDetailActivity;
import com.brarorel.app.view.KeyboardChangeListener;

public final class DetailKeyboardListener implements KeyboardChangeListener.KeyboardListener {
    public final FindDetailActivity activity;

    public DetailKeyboardListener(FindDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onKeyboardChange(boolean isShow, int keyboardHeight) {
        // Close the comment bar when the keyboard is hidden
        if (!isShow) {
            BottomSheetBar bottomSheetBar = activity.bottomBar;
            // A null bar is skipped, and emojiShowing keeps the bar open when the keyboard hides.
            // Soft input is hidden before the dialog is dismissed.
            if (bottomSheetBar != null && !bottomSheetBar.emojiShowing) {
                bottomSheetBar.hideSoftInput(bottomSheetBar.editText);
                bottomSheetBar.bottomDialog.dismiss();
            }
        }
    }
}
