/*
 * On dismiss, the sheet's input state is reset: the keyboard is hidden, the face layout is gone
 * and the edit text is empty.
 */
package app.dialog.listener;

import android.content.DialogInterface;
import android.view.View;

import com.brarorel.app.dialog.BottomSheetBar;

public final class BottomSheetDismissListener implements DialogInterface.OnDismissListener {
    public final BottomSheetBar bar;

    @Override
    
    public final void onDismiss(DialogInterface dialogInterface) {
        BottomSheetBar bar = this.bar;
        bar.hideSoftInput(bar.editText);
        bar.faceLayout.setVisibility(View.GONE);
        // Clearing the text means a reopened sheet starts with an empty field.
        bar.editText.setText("");
    }

    public BottomSheetDismissListener(BottomSheetBar bar) {
        this.bar = bar;
    }
}
