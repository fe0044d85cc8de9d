/*
 * Copies a fixed message text to the clipboard and shows a copied dialog, using the view holder's
 * context for both. An empty or null text makes the click do nothing.
 */
package app.talk.listener;

import android.text.TextUtils;
import android.view.View;

import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.utils.DialogUtils;

public final class CopyTextClickListener implements View.OnClickListener {
    public final String text;
    public final io.rong.imkit.widget.adapter.ViewHolder holder;

    @Override
    public final void onClick(View view) {
        String text = this.text;
        io.rong.imkit.widget.adapter.ViewHolder holder = this.holder;
        if (!TextUtils.isEmpty(text)) {
            AppUtils.copyToClipboard(holder.getContext(), text);
            DialogUtils.showCopiedDialog(holder.getContext());
        }
    }

    public CopyTextClickListener(String str, io.rong.imkit.widget.adapter.ViewHolder viewHolder) {
        this.text = str;
        this.holder = viewHolder;
    }
}
