/*
 * Confirms the impression tag popup: when at least one tag is selected, it hands the selected tags
 * to the caller's callback and closes the popup; otherwise it leaves the popup open and shows a
 * toast.
 */
package app.dialog.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brarorel.app.dialog.AddImpPouWin;
import com.brarorel.app.view.Toaster;

public final class AddImpConfirmClickListener implements View.OnClickListener {

    public final AddImpPouWin dialog;
    public final AddImpPouWin.AddPOnClickListener listener;
    public final Context context;

    public AddImpConfirmClickListener(final AddImpPouWin dialog, final AddImpPouWin.AddPOnClickListener listener, Context context) {
        this.dialog = dialog;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        AddImpPouWin dialog = this.dialog;
        AddImpPouWin.AddPOnClickListener listener = this.listener;
        Context context = this.context;
        // send back the selected results then callback
        String selectedTags = dialog.getSelectedTags();
        // TextUtils.isEmpty treats both null and an empty string as nothing selected, so the
        // callback never receives an empty value.
        if (!TextUtils.isEmpty(selectedTags)) {
            listener.onTagsSelected(selectedTags);
            dialog.dismiss();
        } else {
            Toaster.show(context, "请先选择印象标签");
        }
    }
}
