/*
 * On confirm, the entered WeChat ID is checked against a pattern. A valid ID is passed to the
 * listener and the popup closes; otherwise a toast is shown and the popup stays open.
 */
package app.dialog.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brarorel.app.dialog.WeChatPouWin;
import com.brarorel.app.view.Toaster;

import java.util.regex.Pattern;

public final class WeChatIdConfirmClickListener implements View.OnClickListener {
    public final WeChatPouWin popupWindow;
    public final EditText editText;
    public final WeChatPouWin.WHOnClickListener listener;
    public final Context context;

    @Override
    
    public final void onClick(View view) {
        String s = editText.getText().toString();
        // matches() needs the whole string to fit: one letter, then 5 to 19 letters, digits, '_'
        // or '-', so 6 to 20 characters in all. Example: "a12345" passes, but "1abcde" and "abc"
        // fail.
        if (TextUtils.isEmpty(s) ? false : Pattern.compile("[a-zA-Z][a-zA-Z0-9_-]{5,19}$").matcher(s).matches()) {
            listener.onConfirm(s);
            popupWindow.dismiss();
        } else {
            Toaster.show(context, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u5fae\u4fe1\u53f7");
        }
    }

    public WeChatIdConfirmClickListener(WeChatPouWin popupWindow, EditText editText, WeChatPouWin.WHOnClickListener listener, Context context) {
        this.popupWindow = popupWindow;
        this.editText = editText;
        this.listener = listener;
        this.context = context;
    }
}
