/*
 * The chat list calls isMessageViewType to pick this provider for contact messages. It then builds
 * each row once in onCreateMessageContentViewHolder and fills it for each message in
 * bindMessageContentViewHolder. The inner ViewHolder carries the three TextViews from creation to
 * binding, so binding never searches the view tree. The conversation-list summary is fixed text
 * that does not depend on the content. onItemClick reports a tap on the bubble as not handled, and
 * copying happens only through the copy line.
 */
package com.brarorel.app.talk;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.talk.listener.CopyTextClickListener;

import com.brarorel.app.utils.AppUtils;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imlib.model.MessageContent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Renders ContactMsgContent in a bubble: a label from the extra's "sendType", the contact itself,
 * and a copy button (CopyTextClickListener). No layout file names this item, so its views are built
 * here.
 */
public class ContactMsgProvider extends BaseMessageItemProvider<ContactMsgContent> {

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        // instanceof is also false for a null content, so null never selects this provider.
        return messageContent instanceof ContactMsgContent;
    }

    @Override
    public Spannable getSummarySpannable(Context context, ContactMsgContent content) {
        return new SpannableString("[联系方式]");
    }

    @Override
    public io.rong.imkit.widget.adapter.ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // dp2px rounds to whole pixels, e.g. at density 2.0 this is 20px, and the copy line's top
        // padding below is half of that, 10px.
        int padding = AppUtils.dp2px(context, 10.0F);
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setPadding(padding, padding, padding, padding);
        TextView labelView = new TextView(context);
        labelView.setTextSize(13);
        labelView.setTextColor(Color.parseColor("#999999"));
        TextView contactView = new TextView(context);
        contactView.setTextSize(16);
        contactView.setTextColor(Color.parseColor("#333333"));
        TextView copyView = new TextView(context);
        copyView.setTextSize(13);
        copyView.setTextColor(Color.parseColor("#FF4A7B"));
        copyView.setText("复制");
        copyView.setPadding(0, padding / 2, 0, 0);
        // The LinearLayout is vertical, so the order of addView sets the order on screen: label,
        // then contact, then copy.
        view.addView(labelView);
        view.addView(contactView);
        view.addView(copyView);
        return new ContactMsgProvider.ViewHolder(context, view, labelView, contactView, copyView);
    }

    @Override
    public void bindMessageContentViewHolder(io.rong.imkit.widget.adapter.ViewHolder holder, io.rong.imkit.widget.adapter.ViewHolder parentHolder, ContactMsgContent content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        ContactMsgProvider.ViewHolder viewHolder = (ContactMsgProvider.ViewHolder) holder;
        // labelOf parses the extra again on every bind; a missing or malformed extra gives the
        // default label instead of an error.
        viewHolder.labelView.setText(labelOf(content.getExtra()));
        viewHolder.contactView.setText(content.getContent());
        // Rows are reused for other messages, so a new listener is set on each bind to replace the
        // one holding the text of the message this row showed before.
        viewHolder.copyView.setOnClickListener(new CopyTextClickListener(content.getContent(), holder));
    }

    @Override
    public boolean onItemClick(io.rong.imkit.widget.adapter.ViewHolder holder, ContactMsgContent content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return false;
    }

    /**
     * The label for the extra's "sendType" as ContactSendListener writes it ("mobile", "wechatId"
     * or "qq"). Any other or missing type gives a plain label.
     */
    public String labelOf(String extra) {
        // Starting from "" and using optString keeps the switch away from null: optString gives ""
        // for an absent key, and a switch on a null String would throw NullPointerException.
        String sendType = "";
        if (!TextUtils.isEmpty(extra)) {
            try {
                sendType = new JSONObject(extra).optString("sendType");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // For example, {"sendType":"qq"} gives the QQ label, while {"sendType":"email"} or an
        // extra without that key gives the default label.
        switch (sendType) {
            case "mobile":
                return "我的手机号";
            case "wechatId":
                return "我的微信号";
            case "qq":
                return "我的QQ号";
            default:
                return "我的联系方式";
        }
    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to the provider that
     * created it.
     */
    public class ViewHolder extends io.rong.imkit.widget.adapter.ViewHolder {
        public TextView labelView;
        public TextView contactView;
        public TextView copyView;

        public ViewHolder(Context context, View itemView, TextView labelView, TextView contactView, TextView copyView) {
            super(context, itemView);
            this.labelView = labelView;
            this.contactView = contactView;
            this.copyView = copyView;
        }
    }
}
