/*
 * Lists up to 20 of the latest messages from the system conversation with target "-1" in a
 * RecyclerView. Each row shows the launcher icon, the send time and the message text. The list
 * starts empty and shows an empty view until the asynchronous fetch in initData hands messages to
 * the adapter. Each time the screen resumes, the unread state of that conversation is cleared.
 */
package com.brarorel.app.talk;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.activity.BaseActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SystemConversationActivity extends BaseActivity {
    /**
     * Assigned by SystemConversationActivity_ViewBinding, so initData relies on binding having run
     * first.
     */
    @BindView(R.id.system_conversation_rlv)
    public RecyclerView recyclerView;
    public BaseQuickAdapter<Message, BaseViewHolder> adapter;
    public View emptyView;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_system_conversation);
    }

    /**
     * The launch intent carries no extras, because the screen reads none.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SystemConversationActivity.class));
    }

    @Override
    public void initData() {
        // Inflated without a parent and handed to the adapter, which shows it while the data list
        // is empty.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        ImageView emptyIcon = emptyView.findViewById(R.id.iv_empty);
        TextView emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyIcon.setImageResource(R.drawable.ic_default_page3);
        emptyText.setText("暂无系统消息~");
        // One formatter is shared by all rows. It renders the millisecond send time in the default
        // time zone to the minute, using a 24-hour clock.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_system_conversation) {
            @Override
            public void convert(BaseViewHolder helper, Message model) {
                Message item = model;
                // Every row shows the launcher icon cropped to a circle, whoever sent the message.
                Glide.with(mContext)
                        .load(R.mipmap.ic_launcher)
                        .apply(RequestOptions.circleCropTransform())
                        .into(((ImageView) helper.getView(R.id.item_content_iv)));
                long sentTime = item.getSentTime();
                helper.setText(R.id.item_time, simpleDateFormat.format(new Date(sentTime)));
                // Only text content is written. Rows with any other content type clear
                // item_content_tv.
                if (item.getContent() instanceof TextMessage)
                    helper.setText(R.id.item_content_tv, ((TextMessage) item.getContent()).getContent());
                else
                    helper.setText(R.id.item_content_tv, "");
            }
        };
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        RongIMClient.ResultCallback<List<Message>> callback = new RongIMClient.ResultCallback<List<Message>>() {

            @Override
            public void onSuccess(List<Message> messages) {
                // setNewData replaces the whole list rather than appending. An empty result keeps
                // the empty view showing.
                adapter.setNewData(messages);
            }

            // On error the adapter is left untouched, so the empty view stays.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        };
        // The callback fires once, so the list is loaded once per creation of the activity and is
        // not refreshed on resume.
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.SYSTEM, "-1", 20, callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so messages that arrive while the screen is in
        // the background are marked read when it returns.
        RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, "-1", new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                onDone();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }

            public void onDone() {

            }
        });
    }
}
