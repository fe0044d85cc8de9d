/*
 * Turns a tap on a payment method row into a callback with that row's item, then closes the
 * payment popup.
 */
package app.dialog.listener;

import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.dialog.PayMethodPouWin;

public final class PayMethodItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final PayMethodPouWin dialog;
    public final PayMethodPouWin.PayOnClickListener listener;

    public PayMethodItemClickListener(final PayMethodPouWin dialog, final PayMethodPouWin.PayOnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PopupWindow dialog = this.dialog;
        PayMethodPouWin.PayOnClickListener listener = this.listener;
        // Adapter items are cast to String, so the list must hold strings; the listener has no
        // null check and must be supplied.
        listener.onConfirm((String) adapter.getItem(position));
        dialog.dismiss();
    }
}
