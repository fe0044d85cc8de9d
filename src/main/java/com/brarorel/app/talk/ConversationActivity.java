/*
 * Runs a one-to-one chat screen around a ConversationFragmentEx. initData reads targetId from the
 * intent, attaches the fragment, requests the user's own account info, and installs the IM click
 * listener and the fragment's input-bar callbacks. onResume runs each time the screen returns and
 * sets up the header for the current target. Sending, contact requests, reporting and blocking go
 * out as server requests, and each reply goes to a listener object that is handed this activity.
 * An EventBus subscription, registered in initData and removed in onDestroy, reacts to tagged
 * events from chat items.
 */
package com.brarorel.app.talk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.CommonHelper;
import app.talk.listener.AccountInfoResponse;
import app.talk.listener.BlockUserListener;
import app.talk.listener.ContactInputClickListener;
import app.talk.listener.ContactSaveResponse;
import app.talk.listener.ContactSendListener;
import app.talk.listener.ConversationDismissClickListener;
import app.talk.listener.ConversationInfoResponse;
import app.talk.listener.ConversationStatusListener;
import app.talk.listener.ReportDialogResponse;
import app.talk.listener.SendContactMessageResponse;
import app.talk.listener.VipPrivilegeListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brarorel.app.R;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.activity.RealVerifyActivity;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.data.EventMessage;
import com.brarorel.app.data.HelpData;
import com.brarorel.app.data.ImInfoData;
import com.brarorel.app.dialog.FindDetailPouWin;
import com.brarorel.app.dialog.SysReportWin;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.net.RetrofitHttpUtil;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.utils.SPUtils;
import com.brarorel.app.view.Toaster;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.HashMap;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the chat fragment and picks one of three modes on each resume: targetId "-1" hides title
 * and input, a help chat (targetId equal to ChaApplication.assistantId) shows the help header, and any
 * other id loads conversation info from the server.
 */
public class ConversationActivity extends BaseActivity {
    /**
     * Created once in initData. onResume reads it to hide its rongExtension.
     */
    public ConversationFragmentEx conversationFragment;
    /**
     * Peer id taken from the "targetId" intent extra. It must be present, since onResume and
     * isHelpChat call equals on it.
     */
    public String targetId;
    /**
     * Center-crop plus corners of 10 dp, built at the end of initData and passed to the unlock
     * dialog in onEvent.
     */
    public MultiTransformation<Bitmap> avatarTransform;
    public static final int defaultCode3 = 0;
    /**
     * Read here only as a null gate before opening real-name verification.
     */
    public AccountInfoData accountInfo;
    /**
     * Every use in this file checks it for null first, so portrait clicks, match-card clicks, the
     * contact icon and the "im_msg_wachat" event do nothing until it is set.
     */
    public ImInfoData imInfo;
    /**
     * Recreated on every tap of iv_right, and dismissed by its own click handler.
     */
    public FindDetailPouWin findDetailWin;
    public SysReportWin reportWin;
    /**
     * Prefill values for showInputDialog. Because they start empty, the dialog leaves its field
     * blank until they hold text.
     */
    public String mobile = "";
    public String wechatId = "";
    public String qq = "";

    @BindView(R.id.chat_title_rl)
    public RelativeLayout chat_title_rl;
    @BindView(R.id.help_title_rl)
    public RelativeLayout help_title_rl;
    @BindView(R.id.iv_right)
    public ImageView iv_right;
    @BindView(R.id.iv_avatar)
    public ImageView iv_avatar;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.item_vip_iv)
    public ImageView item_vip_iv;
    @BindView(R.id.verify_iv)
    public ImageView verify_iv;
    @BindView(R.id.identity_iv)
    public ImageView identity_iv;
    @BindView(R.id.tip_tv)
    public TextView tip_tv;
    @BindView(R.id.tv_online)
    public TextView tv_online;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_conversation);
    }

    @Override
    public void initData() {
        // Without an intent there is no targetId, so the screen closes before it registers with
        // EventBus.
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        targetId = intent.getStringExtra("targetId");
        MultiTransformation<Bitmap> transformation = new MultiTransformation<>(
                new BlurTransformation(50, 6)
        );

        // The null guard keeps a single fragment. replace swaps out whatever sits in
        // R.id.conversation, and commitAllowingStateLoss lets the commit run even after state has
        // been saved.
        if (conversationFragment == null) {
            conversationFragment = new ConversationFragmentEx();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.conversation, conversationFragment, conversationFragment.getClass().getName());
            transaction.commitAllowingStateLoss();
        }

        // The map holds the single pair "from" → "mine". AccountInfoResponse handles the reply.
        HashMap<String, String> map = (HashMap<String, String>) CommonHelper.singletonHashMap("from", "mine");
        netFactory.getAccountInfo(map, new ProgressObserver<>(new AccountInfoResponse(this), activity, false));

        // Global IM click hook. Returning true consumes the click, and returning false leaves it
        // to the IM kit's default handling.
        IMCenter.setConversationClickListener(new ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                // Only the peer's own portrait starts the permission check, and only once imInfo
                // has loaded. The click is consumed in every case, so taps on other portraits do
                // nothing.
                if (userInfo.getUserId().equals(targetId) && imInfo != null) {
                    checkViewPermission("",targetId,imInfo.getAvatar());
                }
                return true;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                MessageContent messageContent = message.getContent();
                // A match-card click is consumed even when imInfo is still null.
                if (messageContent instanceof MatchMessageContent) {
                    if (imInfo != null) {
                        checkViewPermission("",targetId,imInfo.getAvatar());
                    }
                    return true;
                }
                if (messageContent instanceof TextMessage) {
                    String oldStr = ((TextMessage) messageContent).getContent();
                    // For "QQ客服：12345。" the cut starts at index 0 + 5 and drops the last
                    // character, giving "12345". The text needs at least one character after the
                    // marker plus a trailing one; shorter text is left to the default handling.
                    if (oldStr.contains("QQ客服") && oldStr.indexOf("QQ客服") + 5 < oldStr.length() - 1) {
                        //跳过“QQ客服”及其后一个字符，并去掉末尾一个字符，取出号码
                        String newStr = oldStr.substring(oldStr.indexOf("QQ客服") + 5, oldStr.length() - 1);
                        openQqChat(ConversationActivity.this, newStr);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                // Uses the same extraction as onMessageClick. For "联系QQ客服:888。" indexOf gives 2,
                // so the cut runs from 7 to 10 and yields "888", and the link tap opens a QQ chat
                // instead of the link.
                MessageContent messageContent = message.getContent();
                if (messageContent instanceof TextMessage) {
                    String oldStr = ((TextMessage) messageContent).getContent();
                    if (oldStr.contains("QQ客服") && oldStr.indexOf("QQ客服") + 5 < oldStr.length() - 1) {
                        String newStr = oldStr.substring(oldStr.indexOf("QQ客服") + 5, oldStr.length() - 1);
                        openQqChat(ConversationActivity.this, newStr);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean onReadReceiptStateClick(Context context, Message message) {
                return false;
            }
        });

        if (conversationFragment != null) {
            // Callbacks for the fragment's input bar. Types 1, 2 and 3 stand for phone, WeChat and
            // QQ, the same numbering used by showInputDialog, saveContactInfo and applyContact.
            conversationFragment.extensionChangeListener = new ConversationFragmentEx.OnExtensionChangeListener() {
                @Override
                public void onPhoneIconClick() {
                    showInputDialog(ConversationActivity.this, activity, 1, mobile);
                }

                @Override
                public void onContactIconClick() {
                    // When ChaApplication.userId is "0", no request is made and fetchDataOfType(1)
                    // runs instead, the same call the "im_msg_vip" event makes.
                    if (ChaApplication.userId.equals("0")) {
                        fetchDataOfType(1);
                    } else {
                        // Returns quietly until the peer's conversation data has loaded.
                        if(imInfo==null) return;
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("oppositeId", targetId);
                        netFactory.getContactWechat(hashMap, new ProgressObserver<>(new SendContactMessageResponse(ConversationActivity.this), activity, true));
                    }
                }

                @Override
                public void onSendButtonClick(String text) {
                    // Help-chat text goes straight through the IM SDK. Any other chat posts
                    // oppositeId and content to the server's sendChat, and
                    // ConversationStatusListener receives the text along with the reply.
                    if(isHelpChat()){
                        sendTextMessage(text);
                    }else {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("oppositeId", targetId);
                        hashMap.put("content", text);
                        ProgressObserver observer = new ProgressObserver<>(new ConversationStatusListener(ConversationActivity.this, text), activity, false);
                        netFactory.subscribe(RetrofitHttpUtil.getApiService().sendChat(netFactory.toRequestBody(hashMap)), observer);
                    }
                }

                @Override
                public void onQqIconClick() {
                    showInputDialog(ConversationActivity.this, activity, 3, qq);
                }

                @Override
                public void onWechatIconClick() {
                    showInputDialog(ConversationActivity.this, activity, 2, wechatId);
                }
            };
        }
        // The 10 dp radius is converted to pixels for the current display density.
        avatarTransform = new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCornersTransformation(AppUtils.dp2px(activity, 10.0F), 0, RoundedCornersTransformation.CornerType.ALL)
        );
    }

    //处理联系
    public static void showInputDialog(ConversationActivity conversationActivity, final Context context, int type, String defaultValue) {
        // One layout holds three EditTexts. Type 1 shows tel_pop_ed, type 2 pop_ed and type 3
        // qq_pop_ed, and the other two are hidden. Any other type leaves all three as the layout
        // defines them. The default is written only when it is non-empty.
        Dialog dialog = new Dialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_input_wx_view, null);
        dialog.setContentView(contentView);
        // Back presses and outside taps do not close the dialog. It closes through code, such as
        // the cancel button's ConversationDismissClickListener.
        dialog.setCancelable(false);
        final EditText pop_ed = (EditText) CommonHelper.setDialogBackgroundAndFind(dialog, android.R.color.transparent, contentView, R.id.pop_ed);

        final EditText pop_qq_ed = contentView.findViewById(R.id.qq_pop_ed);
        final EditText pop_phone_ed = contentView.findViewById(R.id.tel_pop_ed);
        ImageView iv = contentView.findViewById(R.id.input_iv);
        TextView sure_tv = contentView.findViewById(R.id.sure_tv);
        TextView cancel_tv = contentView.findViewById(R.id.cancel_tv);
        switch (type) {
            case 1:
                if (!TextUtils.isEmpty(defaultValue)) {
                    pop_phone_ed.setText(defaultValue);
                }
                iv.setImageResource(R.drawable.ic_chat_dianhua2);
                pop_phone_ed.setVisibility(View.VISIBLE);
                pop_ed.setVisibility(View.GONE);
                pop_qq_ed.setVisibility(View.GONE);
                break;
            case 2:
                if (!TextUtils.isEmpty(defaultValue)) {
                    pop_ed.setText(defaultValue);
                }
                iv.setImageResource(R.drawable.ic_chat_wechat2);
                pop_ed.setVisibility(View.VISIBLE);
                pop_phone_ed.setVisibility(View.GONE);
                pop_qq_ed.setVisibility(View.GONE);
                break;
            case 3:
                if (!TextUtils.isEmpty(defaultValue)) {
                    pop_qq_ed.setText(defaultValue);
                }
                iv.setImageResource(R.drawable.ic_chat_qq3);
                pop_qq_ed.setVisibility(View.VISIBLE);
                pop_phone_ed.setVisibility(View.GONE);
                pop_ed.setVisibility(View.GONE);
                break;
        }
        // The confirm listener receives all three fields, the type, the dialog and the activity.
        sure_tv.setOnClickListener(new ContactInputClickListener(conversationActivity, pop_ed, pop_qq_ed, pop_phone_ed, type, dialog));
        cancel_tv.setOnClickListener(new ConversationDismissClickListener(dialog));
        dialog.show();
    }

    /**
     * 保存联系
     */
    public final void saveContactInfo(int type, String content) {
        // Only the key for the given type is added, and only when content is non-empty. Empty
        // content or an unknown type still calls editAccount, with an empty map.
        // ContactSaveResponse receives type and content.
        HashMap<String, String> hashMap = new HashMap<>();
        switch (type) {
            case 1:
                if (!TextUtils.isEmpty(content)) {
                    hashMap.put("mobile", content);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(content)) {
                    hashMap.put("wechatId", content);
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(content)) {
                    hashMap.put("qq", content);
                }
                break;
            default:
                break;
        }
        netFactory.editAccount(hashMap, new ProgressObserver<>(new ContactSaveResponse(this, type, content), activity, true));
    }


    /**
     * 是否是帮助
     * **/
    public final boolean isHelpChat(){
        // A null or empty assistant id short-circuits to false, so no chat counts as help until
        // that id is set.
        return !TextUtils.isEmpty(ChaApplication.assistantId) && targetId.equals(ChaApplication.assistantId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage messageEvent) {
        // Tags not listed are ignored. The tag must not be null, since a String switch calls
        // hashCode on it.
        String tag = messageEvent.getTag();
        switch (tag) {
            case "im_msg_vip":
                //冲值会员
                fetchDataOfType(1);
                break;
            case "im_msg_wachat":
                if (imInfo == null) return;
                // Ignored until imInfo has loaded. The dialog gets the peer's unlock state,
                // avatar, price, times and nickname, together with the rounded avatar transform.
                showChatUnlockDialog(targetId, imInfo.getUnlocked(), imInfo.getAvatar(), imInfo.getUnlockPrice(), imInfo.getTimes(), avatarTransform, imInfo.getNickName(),false);
                break;
            case "im_msg_verify":
                //实名认证
                if (accountInfo != null) {
                    RealVerifyActivity.start(activity);
                }
                break;
            case "help_msg_item":
                // The item's name is stored locally as an already-sent outgoing message, and its
                // content as a message received from targetId. A question-and-answer pair appears
                // without any server request. The two inserts are issued back to back, and neither
                // waits for the other.
                HelpData helpData = (HelpData) messageEvent.getObj();
                TextMessage question = TextMessage.obtain(helpData.getName());
                RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId, Message.SentStatus.SENT, question, new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        onSendDone();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }

                    void onSendDone() {

                    }
                });
                TextMessage answer = TextMessage.obtain(helpData.getContent());

                RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, targetId, targetId, new Message.ReceivedStatus(1), answer, new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        onSendDone();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }

                    void onSendDone() {

                    }
                });
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the server request in the last branch repeats each time the
        // screen returns to the front.
        if (targetId.equals("-1")) {
            iv_right.setVisibility(View.GONE);
            tip_tv.setVisibility(View.GONE);
            tv_name.setVisibility(View.GONE);
            //隐藏底部输入的view
            if (conversationFragment != null) {
                if (conversationFragment.rongExtension != null) {
                    conversationFragment.rongExtension.setVisibility(View.GONE);
                }
            }
        } else if (isHelpChat()) {
            //帮助与反馈
            tv_name.setText("帮助与反馈");
            tip_tv.setVisibility(View.GONE);
            chat_title_rl.setVisibility(View.GONE);
            help_title_rl.setVisibility(View.VISIBLE);
            //本地插入问题列表
            boolean helpRead = (Boolean) SPUtils.get(targetId, false);
            // The flag is stored under targetId as the key, and only the success of the second
            // insert sets it. After that, later resumes skip both inserts. If the second insert
            // fails, both the greeting and the help message are inserted again on the next resume.
            if (!helpRead) {
                String qatext = "有什么可以帮到你的么？";
                TextMessage qa4Question = TextMessage.obtain(qatext);
                RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, targetId, targetId, new Message.ReceivedStatus(1), qa4Question, new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        onSendDone();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }

                    void onSendDone() {

                    }
                });
                // An empty HelpMessageContent follows the greeting, and its success callback is
                // the only place the flag is set.
                HelpMessageContent helpMessageContent = HelpMessageContent.obtain("");
                RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, targetId, targetId, new Message.ReceivedStatus(1), helpMessageContent, new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        onSendDone();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }

                    void onSendDone() {
                        SPUtils.put(targetId, true);
                    }
                });
            }
        } else {
            // For an ordinary peer, the regular header is shown and conversationInfo is requested
            // with oppositeId. ConversationInfoResponse handles the reply.
            chat_title_rl.setVisibility(View.VISIBLE);
            help_title_rl.setVisibility(View.GONE);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("oppositeId", targetId);
            ProgressObserver observer = new ProgressObserver<>(new ConversationInfoResponse(this), activity, false);
            netFactory.subscribe(RetrofitHttpUtil.getApiService().conversationInfo(netFactory.toRequestBody(hashMap)), observer);
        }
    }

    @OnClick({R.id.iv_back, R.id.cancel_tv, R.id.iv_right})
    public void onViewClick(View view) {
        // Back and cancel both close the screen. iv_right opens a popup at the bottom with report
        // and block actions.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.iv_right:
                findDetailWin = new FindDetailPouWin(activity, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        switch (view.getId()) {
                            case R.id.report_tv:
                                HashMap<String, String> hashMap0 = new HashMap<>();
                                // Report titles are requested with type "0", and
                                // ReportDialogResponse handles the list.
                                hashMap0.put("type", "0");
                                netFactory.getReportTitle(hashMap0, new ProgressObserver<>(new ReportDialogResponse(ConversationActivity.this), activity, true));

                                break;
                            case R.id.doBlack_tv:
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("oppositeId", targetId);
                                // Blocks the current peer by oppositeId. BlockUserListener handles
                                // the reply.
                                netFactory.doBlack(hashMap, new ProgressObserver<>(new BlockUserListener(ConversationActivity.this), activity, false));
                                break;
                        }
                        // Dismisses after any tap the handler receives, whether or not it matched
                        // a case.
                        findDetailWin.dismiss();
                    }
                });
                findDetailWin.setBackgroundDrawable(new BitmapDrawable());
                // Anchored to R.id.parent at the bottom, with no offset.
                findDetailWin.showAtLocation((View) findViewById(R.id.parent), Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    public void requestContact(int type, String oldValue) {
        // Sends an empty map to getVipPrivilege. The type and old value go only to
        // VipPrivilegeListener, which handles the reply.
        HashMap<String, String> hashMap = new HashMap<>();
        netFactory.getVipPrivilege(hashMap, new ProgressObserver<>(new VipPrivilegeListener(this, type, oldValue), activity, true));
    }

    public static void openQqChat(ConversationActivity conversationActivity, String qqNum) {
        // The number is appended to the mqqwpa chat URI. If no app can handle it, startActivity
        // throws, and the catch copies the number to the clipboard and shows a toast instead.
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum;
            conversationActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            //复制QQ账号到粘贴板
            AppUtils.copyToClipboard(conversationActivity.activity, qqNum);
            //提示信息
            Toaster.show(conversationActivity.getApplicationContext(), "跳转QQ失败,已复制客服QQ!");
        }
    }

    /**
     * 申请联系
     */
    public final void applyContact(int contactType) {
        // When userId is "0", nothing is sent to the server. A viewableCount of 1 leads to
        // fetchDataOfType(4), and any other count to fetchDataOfType(3).
        if (ChaApplication.userId.equals("0")) {
            if (ChaApplication.viewableCount == 1) {
                fetchDataOfType(4);
            } else {
                fetchDataOfType(3);
            }
            return;
        }
        String sendType = "";

        // Maps types to the same keys saveContactInfo uses. Any other type sends an empty
        // sendType.
        switch (contactType) {
            case 1:
                sendType = "mobile";
                break;
            case 2:
                sendType = "wechatId";
                break;
            case 3:
                sendType = "qq";
                break;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("oppositeId", targetId);
        hashMap.put("sendType", sendType);

        // ContactSendListener receives contactType and handles the reply.
        ProgressObserver observer = new ProgressObserver<>(new ContactSendListener(this, contactType), activity, false);
        netFactory.subscribe(RetrofitHttpUtil.getApiService().applyContact(netFactory.toRequestBody(hashMap)), observer);
    }

    /**
     * 发送聊天内容
     */
    public final void sendTextMessage(String text) {
        // Sends a private text message to targetId directly through the IM SDK, with both push
        // arguments null. onSendButtonClick uses it for help chat.
        TextMessage question = TextMessage.obtain(text);
        Message sendMessage = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, question);
        RongIM.getInstance().sendMessage(sendMessage, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }
}
