// Stand-in for RongCloud IMKit 5.x io.rong.imkit.conversation.extension.RongExtension: the input
// bar under a conversation (text field, "+" for the plugin board, send button) and the plugin
// board. As with the real kit, an app may replace the input bar by shipping its own layout named
// rc_extension_input_panel: the bar then takes the text field from id edit_btn (else the first
// EditText), the send button from input_panel_send_btn and the "+" from input_panel_add_btn when
// those exist. Without such a layout the bar is built in code with the same ids where the app's
// resources define them.
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.extension.component.plugin.PluginBoard;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class RongExtension extends LinearLayout {
    private final ViewGroup inputPanel;
    private EditText inputEditText;
    private View sendButton;
    private View addButton;
    private PluginBoard pluginBoard;
    private Conversation.ConversationType conversationType;
    private String targetId;

    public RongExtension(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int layout = getResources().getIdentifier("rc_extension_input_panel", "layout", context.getPackageName());
        if (layout != 0) {
            inputPanel = (ViewGroup) LayoutInflater.from(context).inflate(layout, this, false);
            inputEditText = inputPanel.findViewById(appId("edit_btn"));
            if (inputEditText == null) {
                inputEditText = firstEditText(inputPanel);
            }
            sendButton = inputPanel.findViewById(appId("input_panel_send_btn"));
            addButton = inputPanel.findViewById(appId("input_panel_add_btn"));
        } else {
            inputPanel = buildInputPanel(context);
        }
        addView(inputPanel);
        if (sendButton != null) {
            sendButton.setOnClickListener(v -> sendText());
        }
    }

    /** Ties the bar to its conversation and fills the plugin board from the extension config. */
    public void bindToConversation(Fragment fragment, Conversation.ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        if (pluginBoard != null) {
            removeView(pluginBoard.getView());
        }
        pluginBoard = new PluginBoard(getContext(), fragment, this,
                RongExtensionManager.getInstance().getExtensionConfig().getPluginModules(conversationType, targetId));
        pluginBoard.getView().setVisibility(GONE);
        addView(pluginBoard.getView());
        if (addButton != null) {
            addButton.setOnClickListener(v -> {
                View board = pluginBoard.getView();
                board.setVisibility(board.getVisibility() == VISIBLE ? GONE : VISIBLE);
            });
        }
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    public PluginBoard getPluginBoard() {
        return pluginBoard;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /** The kit's own send: the typed text as a TextMessage (an app may set its own click listener). */
    private void sendText() {
        String text = inputEditText.getText().toString();
        if (text.trim().isEmpty() || targetId == null) {
            return;
        }
        IMCenter.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), null, null, null);
        inputEditText.setText("");
    }

    private ViewGroup buildInputPanel(Context context) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(HORIZONTAL);
        int padding = Math.round(6 * getResources().getDisplayMetrics().density);
        panel.setPadding(padding, padding, padding, padding);
        inputEditText = new EditText(context);
        inputEditText.setId(idOrNew("edit_btn"));
        Button add = new Button(context);
        add.setId(idOrNew("input_panel_add_btn"));
        add.setText("+");
        Button send = new Button(context);
        send.setId(idOrNew("input_panel_send_btn"));
        send.setText("发送");
        panel.addView(inputEditText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(add, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        panel.addView(send, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addButton = add;
        sendButton = send;
        return panel;
    }

    /** The id the app's resources give name, or 0. */
    private int appId(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    private int idOrNew(String name) {
        int id = appId(name);
        return id != 0 ? id : View.generateViewId();
    }

    private static EditText firstEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
            if (child instanceof ViewGroup) {
                EditText found = firstEditText((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
