/*
 * Validates one contact value typed into a dialog. If the value passes, it asks
 * ConversationActivity to save it and closes the dialog. contactType picks which input is checked:
 * 1 for phoneInput, 2 for wechatInput and 3 for qqInput. Invalid input keeps the dialog open and
 * shows a toast asking for a correct value.
 */
package app.talk.listener;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brarorel.app.talk.ConversationActivity;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.view.Toaster;

import java.util.Objects;

public final class ContactInputClickListener implements View.OnClickListener {
    public final ConversationActivity activity;
    public final EditText wechatInput;
    public final EditText qqInput;
    public final EditText phoneInput;
    /**
     * Only the values 1, 2 and 3 are handled; with any other value a click does nothing at all.
     */
    public final int contactType;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        ConversationActivity aty = this.activity;
        EditText wechatInput = this.wechatInput;
        EditText qqInput = this.qqInput;
        EditText phoneInput = this.phoneInput;
        int contactType = this.contactType;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(aty);
        // All three inputs are read even though only one is used, so every EditText passed to the
        // constructor must be non-null.
        String wechatStr = wechatInput.getText().toString();
        String qqStr = qqInput.getText().toString();
        String phoneStr = phoneInput.getText().toString();

        // The value saved is the raw input text, with no trimming.
        if (contactType == 1) { // Phone
            // Only the length is checked here: the value must be exactly 11 characters, so a
            // 10-character or 12-character entry is rejected.
            if (!TextUtils.isEmpty(phoneStr) && phoneStr.length() == 11) {
                aty.saveContactInfo(1, phoneStr);
                // Dismissing only after saveContactInfo keeps the dialog open on any rejected input.
                dialog.dismiss();
            } else {
                Toaster.show(aty.getApplicationContext(), "请输入正确的手机号");
            }
        } else if (contactType == 2) { // Wechat
            // Type 2 is accepted or rejected wholly by AppUtils.isValidWechatId.
            if (AppUtils.isValidWechatId(wechatStr)) {
                aty.saveContactInfo(2, wechatStr);
                dialog.dismiss();
            } else {
                Toaster.show(aty.getApplicationContext(), "请输入正确的微信号");
            }
        } else if (contactType == 3) { // QQ
            // Type 3 needs at least 6 characters: a length of 5 is rejected and a length of 6 is
            // accepted.
            if (!TextUtils.isEmpty(qqStr) && qqStr.length() > 5) {
                aty.saveContactInfo(3, qqStr);
                dialog.dismiss();
            } else {
                Toaster.show(aty.getApplicationContext(), "请输入正确的QQ号");
            }
        }
    }

    public ContactInputClickListener(ConversationActivity conversationActivity, EditText wechatInput, EditText qqInput, EditText phoneInput, int contactType, Dialog dialog) {
        this.activity = conversationActivity;
        this.wechatInput = wechatInput;
        this.qqInput = qqInput;
        this.phoneInput = phoneInput;
        this.contactType = contactType;
        this.dialog = dialog;
    }
}
