/*
 * Extends the IM kit's conversation fragment with a row of shortcut icons for contact, phone,
 * WeChat, QQ and location, plus its own send button handling. Once the base class has built the
 * view, onViewCreated looks the controls up by id and gives each a listener object that receives
 * this fragment. The send listener also gets the input field of the conversation extension.
 * Whether the icon row and the contact icon show depends on the app channel and the current user
 * id.
 */
package com.brarorel.app.talk;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.talk.listener.ExtensionFourClickListener;
import app.talk.listener.ExtensionOneClickListener;
import app.talk.listener.ExtensionThreeClickListener;
import app.talk.listener.ExtensionTwoClickListener;
import app.talk.listener.LocationPluginClickListener;
import app.talk.listener.SendTextClickListener;

import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.utils.ChannelUtil;

import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.conversation.extension.RongExtension;

public class ConversationFragmentEx extends ConversationFragment {
    public RongExtension rongExtension;
    public ImageView contactIcon;
    public ImageView phoneIcon;
    public ImageView wechatIcon;
    public ImageView qqIcon;
    public ImageView locationIcon;
    public Button sendButton;//发送按钮
    /**
     * Holds the receiver for icon and send events; it is null until other code assigns it.
     */
    public OnExtensionChangeListener extensionChangeListener;

    /**
     * Callbacks for taps on the phone, contact, send, QQ and WeChat controls.
     */
    public interface OnExtensionChangeListener {
        void onPhoneIconClick();

        void onContactIconClick();

        void onSendButtonClick(String text);

        void onQqIconClick();

        void onWechatIconClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super.onViewCreated so the base setup has run before the extension and the
        // ids are read.
        rongExtension = getRongExtension();
        contactIcon = view.findViewById(R.id.ic_chat_contact);
        phoneIcon = view.findViewById(R.id.ic_chat_dianhua);
        wechatIcon = view.findViewById(R.id.ic_chat_wechat);
        qqIcon = view.findViewById(R.id.ic_chat_qq);
        locationIcon = view.findViewById(R.id.ic_chat_dingwei);
        ImageView rc_layout_bg = view.findViewById(R.id.rc_layout_bg);
        sendButton = view.findViewById(R.id.input_panel_send_btn);
        LinearLayout ic_chat_ll = view.findViewById(R.id.ic_chat_ll);
        EditText editText = rongExtension.getInputEditText();
        // setOnClickListener replaces any handler the button already had, so sending goes through
        // SendTextClickListener with the extension's own input field.
        sendButton.setOnClickListener(new SendTextClickListener(this, editText));
        contactIcon.setOnClickListener(new ExtensionTwoClickListener(this));
        phoneIcon.setOnClickListener(new ExtensionOneClickListener(this));
        wechatIcon.setOnClickListener(new ExtensionFourClickListener(this));
        qqIcon.setOnClickListener(new ExtensionThreeClickListener(this));
        locationIcon.setOnClickListener(new LocationPluginClickListener(this));
        // Only channel 23 together with user id "0" hides both the row and the contact icon.
        // Channel 23 with user id "5", or any other channel, shows them. userId must not be null
        // here.
        if (ChannelUtil.getChannel(this.getActivity()) == 23 && ChaApplication.userId.equals("0")) {
            ic_chat_ll.setVisibility(View.GONE);
            contactIcon.setVisibility(View.GONE);
        } else {
            ic_chat_ll.setVisibility(View.VISIBLE);
            contactIcon.setVisibility(View.VISIBLE);
        }

    }


}
