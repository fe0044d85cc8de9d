/*
 * Renders a help message in the conversation list as a vertical list of help topics instead of a
 * chat bubble. The IM kit uses isMessageViewType to pick this provider,
 * onCreateMessageContentViewHolder to inflate rc_item_help_message and
 * bindMessageContentViewHolder to fill it. Binding ignores the message itself and takes the topics
 * from a HelpBean cached under "help_fb". helpList and adapter live on the provider rather than
 * the holder, so every bound help item shares one helpList, and adapter refers to whichever
 * adapter the latest bind made.
 */
package com.brarorel.app.talk;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.talk.listener.HelpItemClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.HelpBean;
import com.brarorel.app.data.HelpData;
import com.brarorel.app.utils.ACache;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class HelpMessageProvider extends BaseMessageItemProvider {
    public List<HelpData> helpList = new ArrayList<>();
    public BaseQuickAdapter<HelpData, BaseViewHolder> adapter;

    public HelpMessageProvider() {
        // No portrait and no bubble, so the list is drawn bare in the row; read state still shows.
        mConfig.showReadState = true;
        mConfig.showPortrait = false;
        mConfig.showContentBubble = false;
    }

    @Override
    public void bindMessageContentViewHolder(io.rong.imkit.widget.adapter.ViewHolder viewHolder, io.rong.imkit.widget.adapter.ViewHolder viewHolder1, MessageContent content, UiMessage message, int position, List uiMessages, IViewProviderListener listener) {
        HelpMessageContent rcyNickNameMsgContent = (HelpMessageContent) content;
        // The nickname carried by the message is not read, so every help item shows the same
        // cached topics.
        bindHelpView(viewHolder);
    }

    @Override
    public io.rong.imkit.widget.adapter.ViewHolder onCreateMessageContentViewHolder(ViewGroup group, int i) {
        return createViewHolder(group);
    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof HelpMessageContent;

    }

    @Override
    public Spannable getSummarySpannable(Context context, MessageContent content) {
        HelpMessageContent rcyNickNameMsgContent = (HelpMessageContent) content;
        return buildSummary();
    }


    @Override
    public boolean onItemClick(io.rong.imkit.widget.adapter.ViewHolder holder, MessageContent content, UiMessage message, int position, List uiMessages, IViewProviderListener listener) {
        HelpMessageContent rcyNickNameMsgContent = (HelpMessageContent) content;
        // Returns false, so a tap on the row is reported as not handled here. Taps on single
        // topics go to the inner adapter's listener.
        return isItemClickHandled();
    }

    public class ViewHolder extends io.rong.imkit.widget.adapter.ViewHolder {
        public RecyclerView helpRecyclerView;

        public ViewHolder(Context context, View view) {
            super(context, view);
            helpRecyclerView = view.findViewById(R.id.help_rlv);
        }
    }

    public boolean isItemClickHandled() {
        return false;
    }

    public ViewHolder createViewHolder(ViewGroup group) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it, which leaves the adding to the RecyclerView.
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.rc_item_help_message, group, false);
        ViewHolder holder = new ViewHolder(view.getContext(), view);
        return holder;
    }

    public void bindHelpView(io.rong.imkit.widget.adapter.ViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        HelpBean helpBean = (HelpBean) ACache.get(ChaApplication.appContext).getAsObject("help_fb");
        holder.helpRecyclerView.setLayoutManager(new LinearLayoutManager(ChaApplication.appContext));
        //设置适配器
        adapter = new BaseQuickAdapter<HelpData, BaseViewHolder>(R.layout.item_help_view) {
            @Override
            public void convert(BaseViewHolder helper, HelpData item) {
                helper.setText(R.id.item_help_tv, item.getName());
                // the divider is hidden on the last item
                if (helper.getLayoutPosition() == helpList.size() - 1) {
                    // setGone's boolean here means visible. With three topics, rows 0 and 1 keep
                    // item_help_iv and row 2 hides it.
                    helper.setGone(R.id.item_help_iv, false);
                } else {
                    helper.setGone(R.id.item_help_iv, true);
                }
            }
        };
        // One shared listener instance serves every adapter that bindHelpView creates.
        adapter.setOnItemClickListener(HelpItemClickListener.INSTANCE);
        holder.helpRecyclerView.setAdapter(adapter);
        // If the cache holds no HelpBean or an empty list, the new adapter is attached without any
        // data set from here.
        if (helpBean != null && helpBean.getList() != null && helpBean.getList().size() > 0) {
            // Clearing before addAll stops the list from growing across binds. convert compares
            // positions with helpList.size(), so the list must match the adapter's data.
            helpList.clear();
            helpList.addAll(helpBean.getList());
            adapter.setNewData(helpList);
        }
    }

    public Spannable buildSummary() {
        return new SpannableString("[客服消息]");
    }
}
