/*
 * Renders VipChatMsgContent items as a centered card with no bubble and no portrait. The card
 * shows the avatar twice and one row for each non-empty contact string. The list calls
 * onCreateMessageContentViewHolder to inflate rc_item_vip_chat_message, then
 * bindMessageContentViewHolder, which fills the views through bindContent and attaches tap
 * listeners through setClickListeners. Tapping a row passes its value to AppUtils.copyText and
 * shows DialogUtils.showCopiedDialog. The conversation-list summary is a fixed text.
 */
package com.brarorel.app.talk;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarorel.app.R;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.utils.DialogUtils;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class VipChatMsgProvider extends BaseMessageItemProvider<VipChatMsgContent> {

    /**
     * Sets options inherited from the base provider: no portrait, the card centered horizontally,
     * and no content bubble.
     */
    public VipChatMsgProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showContentBubble = false;
    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof VipChatMsgContent;
    }

    @Override
    public Spannable getSummarySpannable(Context context, VipChatMsgContent tipMessage) {
        return createLockedSummary();
    }

    /**
     * Every message of this type gets this same summary, whatever its wx or qq values.
     */
    public Spannable createLockedSummary() {
        return new SpannableString("[解锁社交账号]");
    }

    @Override
    public io.rong.imkit.widget.adapter.ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout parameters declared on the XML root are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_vip_chat_message, null);

        return new VipChatMsgProvider.ViewHolder(view.getContext(), view);
    }

    @Override
    public void bindMessageContentViewHolder(io.rong.imkit.widget.adapter.ViewHolder holder, io.rong.imkit.widget.adapter.ViewHolder parentHolder, VipChatMsgContent tipMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        this.bindContent(holder, tipMessage);
        setClickListeners(holder, tipMessage);
    }

    @Override
    public boolean onItemClick(io.rong.imkit.widget.adapter.ViewHolder holder, VipChatMsgContent content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Click listeners are attached at bind time and again when the item is clicked. Returning
        // true marks the click as handled.
        return setClickListeners(holder, content);
    }

    public void bindContent(io.rong.imkit.widget.adapter.ViewHolder holder, VipChatMsgContent content) {
        VipChatMsgProvider.ViewHolder viewHolder = (VipChatMsgProvider.ViewHolder) holder;

        // Both avatar views load the same avatar value, each cropped to a circle with the shared
        // default options. They differ only in their position in the layout.
        Glide.with(holder.getContext())
                .load(content.getAvatar())
                .apply(RequestOptions.circleCropTransform())
                .apply(AppUtils.defaultImageOptions())
                .into(viewHolder.avatarLeftView);

        Glide.with(holder.getContext())
                .load(content.getAvatar())
                .apply(RequestOptions.circleCropTransform())
                .apply(AppUtils.defaultImageOptions())
                .into(viewHolder.avatarRightView);

        // Holders are reused, so both branches set visibility. A row hidden for one message must
        // be made visible again when the holder is bound to a message that has a value. The text
        // is left stale only while the row is hidden.
        if (!TextUtils.isEmpty(content.getWx())) {
            viewHolder.wxView.setText(content.getWx());
            viewHolder.wxLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.wxLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content.getQq())) {
            viewHolder.qqView.setText(content.getQq());
            viewHolder.qqLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.qqLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each call installs new listeners that capture this call's content, replacing those from the
     * previous bind, so taps always act on the currently bound message. The method always returns
     * true.
     */
    public boolean setClickListeners(io.rong.imkit.widget.adapter.ViewHolder viewHolder, VipChatMsgContent content) {
        VipChatMsgProvider.ViewHolder holder = (VipChatMsgProvider.ViewHolder) viewHolder;

        holder.wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty value copies nothing and shows no dialog.
                if (!TextUtils.isEmpty(content.getWx())) {
                    AppUtils.copyText(holder.getContext(), content.getWx());
                    DialogUtils.showCopiedDialog(holder.getContext());
                }
            }
        });

        holder.qqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(content.getQq())) {
                    AppUtils.copyText(holder.getContext(), content.getQq());
                    DialogUtils.showCopiedDialog(holder.getContext());
                }
            }
        });

        return true;
    }

    /**
     * Holds the six views, which are looked up once per inflated item.
     */
    public class ViewHolder extends io.rong.imkit.widget.adapter.ViewHolder {
        public ImageView avatarLeftView;
        public ImageView avatarRightView;
        public TextView wxView;
        public TextView qqView;
        public LinearLayout wxLayout;
        public LinearLayout qqLayout;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            // The ids ending in iv1 and iv2 feed the left and right avatar views, which
            // bindContent fills identically.
            avatarLeftView = itemView.findViewById(R.id.item_avatar_iv1);
            avatarRightView = itemView.findViewById(R.id.item_avatar_iv2);
            wxView = itemView.findViewById(R.id.item_wx_tv);
            qqView = itemView.findViewById(R.id.item_qq_tv);
            wxLayout = itemView.findViewById(R.id.item_wx_ll);
            qqLayout = itemView.findViewById(R.id.item_qq_ll);
        }
    }

}
