/*
 * Reads the nickname field on click and, when it holds text, posts it on the default EventBus as
 * "nick_name" and closes the popup.
 */
package app.dialog.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brarorel.app.data.EventMessage;
import com.brarorel.app.dialog.NickNamePouWin;

import org.greenrobot.eventbus.EventBus;

public final class NickNameSubmitClickListener implements View.OnClickListener {
    private final NickNamePouWin pouWin;
    private final EditText inputField;

    public NickNameSubmitClickListener(NickNamePouWin pouWin, EditText inputField) {
        this.pouWin = pouWin;
        this.inputField = inputField;
    }

    @Override
    public final void onClick(View v) {
        String nickName = inputField.getText().toString();
        // Only an empty field is rejected, and then the popup stays open; a single space is not
        // empty and is posted as is.
        if (!TextUtils.isEmpty(nickName)) {
            EventBus.getDefault().post(new EventMessage<>("nick_name", nickName));
            pouWin.dismiss();
        }
    }
}
