/*
 * Renders ImMsgContent messages as a centred notice with a title and an optional action label, and
 * turns taps on them into EventBus events. Both depend on the "type" field of the JSON held in the
 * message's extra. bindMessageView maps it to label text and handleContentClick maps the same
 * three values to event names, so a type added to one switch belongs in the other too.
 * getSummarySpannable passes on whatever getSummary returns.
 */
package com.brarorel.app.talk;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarorel.app.R;
import com.brarorel.app.data.EventMessage;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imlib.model.MessageContent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ImMsgProvider extends BaseMessageItemProvider {

    public ImMsgProvider() {
        // Centred horizontally with no portrait; read state still shows.
        mConfig.showReadState = true;
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
    }

    @Override
    public void bindMessageContentViewHolder(io.rong.imkit.widget.adapter.ViewHolder viewHolder, io.rong.imkit.widget.adapter.ViewHolder viewHolder1, MessageContent content, UiMessage message, int position, List uiMessages, IViewProviderListener listener) {
        ImMsgContent imMsgContent = (ImMsgContent) content;
        bindMessageView(viewHolder,imMsgContent);
    }

    @Override
    public io.rong.imkit.widget.adapter.ViewHolder onCreateMessageContentViewHolder(ViewGroup group, int i) {
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.rc_item_im_message, null);

        ViewHolder holder = new ViewHolder(view.getContext(), view);

        return holder;
    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        // The casts in the other callbacks rely on this check limiting the provider to
        // ImMsgContent.
        return messageContent instanceof ImMsgContent;

    }

    @Override
    public Spannable getSummarySpannable(Context context, MessageContent content) {
        ImMsgContent imMsgContent = (ImMsgContent) content;
        return getSummary();
    }

    public Spannable getSummary() {
        return null;
    }

    @Override
    public boolean onItemClick(io.rong.imkit.widget.adapter.ViewHolder holder, MessageContent content, UiMessage message, int position, List uiMessages, IViewProviderListener listener) {
        ImMsgContent imMsgContent = (ImMsgContent) content;
        // handleContentClick returns false for every input, so the tap is reported as not handled
        // even after an event is posted.
        return this.handleContentClick(imMsgContent);
    }

    /**
     * Only "vip", "wechat" and "verify" set typeView. Any other type, a missing type or an empty
     * extra leaves its text empty.
     */
    public void bindMessageView(io.rong.imkit.widget.adapter.ViewHolder viewHolder, ImMsgContent imMsgContent) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.titleView.setText(imMsgContent.getContent());
        // Cleared first because rows are reused; without this a recycled row would keep an earlier
        // message's label.
        holder.typeView.setText("");
        String extraStr = imMsgContent.getExtra();
        if (!TextUtils.isEmpty(extraStr)) {
            try {
                // Unparsable extra is logged and leaves the label empty. For example, extra
                // {"type":"wechat"} sets the wechat label, while {"type":"gift"} matches no case
                // and the label stays empty.
                JSONObject jsonObject = new JSONObject(extraStr);
                if (jsonObject.has("type")) {
                    String type = (String) jsonObject.get("type");
                    switch (type) {
                        case "vip":
                            holder.typeView.setText("立即开通");
                            break;
                        case "wechat":
                            holder.typeView.setText("立即解锁");
                            break;
                        case "verify":
                            holder.typeView.setText("立即认证");
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    public boolean handleContentClick(ImMsgContent imMsgContent) {
        // Parses extra the same way as bindMessageView, so a row showing no label posts no event
        // when tapped.
        String extraStr = imMsgContent.getExtra();
        if (!TextUtils.isEmpty(extraStr)) {
            try {
                JSONObject jsonObject = new JSONObject(extraStr);
                if (jsonObject.has("type")) {
                    String type = (String) jsonObject.get("type");
                    // Subscribers match these exact strings; the wechat type is posted as
                    // im_msg_wachat.
                    switch (type) {
                        case "vip":
                            EventBus.getDefault().post(new EventMessage<>("im_msg_vip"));
                            break;
                        case "wechat":
                            EventBus.getDefault().post(new EventMessage<>("im_msg_wachat"));
                            break;
                        case "verify":
                            EventBus.getDefault().post(new EventMessage<>("im_msg_verify"));
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * Finds the two text views once per inflated row so each bind can set them directly.
     */
    public class ViewHolder extends io.rong.imkit.widget.adapter.ViewHolder {
        public TextView titleView;
        public TextView typeView;

        public ViewHolder(Context context, View view) {
            super(context, view);
            titleView = view.findViewById(R.id.item_im_msg_title_tv);
            typeView = view.findViewById(R.id.item_im_msg_type_tv);
        }
    }
}
