/*
 * Reads the input field when the send view is tapped and passes the text to the fragment's
 * extension listener.
 */
package app.talk.listener;

import android.view.View;
import android.widget.EditText;

import com.brarorel.app.talk.ConversationFragmentEx;

/**
 * Hands the typed text, possibly empty, to onSendButtonClick.
 */
public final class SendTextClickListener implements View.OnClickListener {
    public final ConversationFragmentEx fragment;
    public final EditText inputField;

    public SendTextClickListener(ConversationFragmentEx fragment, EditText inputField) {
        this.fragment = fragment;
        this.inputField = inputField;
    }

    @Override
    public final void onClick(View view) {
        String text = inputField.getText().toString();
        ConversationFragmentEx.OnExtensionChangeListener listener = fragment.extensionChangeListener;
        // With no listener, the text stays in the field. Otherwise the field is cleared only after
        // onSendButtonClick returns, since the text was read beforehand.
        if (listener != null) {
            listener.onSendButtonClick(text);
            inputField.setText("");
        }
    }
}
