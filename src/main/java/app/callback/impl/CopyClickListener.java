/*
 * Copies a fixed text to the clipboard on click, shows a confirmation toast and then closes the
 * dialog that holds the button.
 */
package app.callback.impl;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.view.Toaster;

public final class CopyClickListener implements View.OnClickListener {

    public final String text;
    public final Context context;
    public final Dialog dialog;

    public CopyClickListener(String text, Context context, Dialog dialog) {
        this.text = text;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // TextUtils.isEmpty also covers null, so a null or empty text makes the click do nothing
        // and leaves the dialog open.
        if (!TextUtils.isEmpty(text)) {
            AppUtils.copyText(context, text);
            Toaster.show(context, "\u590d\u5236\u6210\u529f");
            dialog.dismiss();
        }
    }
}
