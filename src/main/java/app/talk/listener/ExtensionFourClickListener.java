package app.talk.listener;

import android.view.View;

import com.brarorel.app.talk.ConversationFragmentEx;

/**
 * Forwards a tap to onWechatIconClick. The tap is ignored while the fragment has no
 * extensionChangeListener.
 */
public final class ExtensionFourClickListener implements View.OnClickListener {
    public final ConversationFragmentEx fragment;

    public ExtensionFourClickListener(ConversationFragmentEx fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ConversationFragmentEx.OnExtensionChangeListener listener = fragment.extensionChangeListener;
        if (listener != null) {
            listener.onWechatIconClick();
        }
    }
}
