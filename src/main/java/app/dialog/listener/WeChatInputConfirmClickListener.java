/*
 * On confirm, any non-empty text in the field is passed to the listener and the popup closes.
 * Empty text does nothing.
 */
package app.dialog.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brarorel.app.dialog.WeChatPouWin;

public final class WeChatInputConfirmClickListener implements View.OnClickListener {
    public final WeChatPouWin popupWindow;
    public final EditText editText;
    public final WeChatPouWin.WHOnClickListener listener;

    @Override
    
    public final void onClick(View view) {
        String s = editText.getText().toString();
        // There is no feedback for empty input; the window simply stays open.
        if (!TextUtils.isEmpty(s)) {
            listener.onConfirm(s);
            popupWindow.dismiss();
        }
    }

    public WeChatInputConfirmClickListener(WeChatPouWin popupWindow, EditText editText, WeChatPouWin.WHOnClickListener listener) {
        this.popupWindow = popupWindow;
        this.editText = editText;
        this.listener = listener;
    }
}
