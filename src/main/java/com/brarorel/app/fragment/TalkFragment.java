/*
 * Shows the chat tab: a horizontal strip of cards fetched from the server, above an embedded Rong
 * IM conversation list. onViewCreated wires everything once the views are bound. It embeds the
 * list and sends taps on the "-1" conversation to SystemConversationActivity. It builds the card
 * adapter, whose layout depends on the stored user_sex value, then requests the cards and, using
 * the IM conversation list, the info of each peer. An EventBus "is_refresh" message only sets
 * refreshPending, and dispatchVisibility performs the actual refetch when the tab becomes visible,
 * also resetting the status bar to white with dark icons.
 */
package com.brarorel.app.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.CommonHelper;
import app.fragment.callback.OpenSlideClickListener;
import app.fragment.callback.SlideItemClickListener;
import app.fragment.callback.TalkDataCallback;
import app.fragment.callback.TalkRefreshListener;
import app.fragment.callback.TalkUserInfoProvider;
import app.fragment.callback.UserInfoRefreshCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.data.EventMessage;
import com.brarorel.app.data.SlideBeans;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.talk.SystemConversationActivity;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.utils.SPUtils;
import com.brarorel.app.utils.StatusBarUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.conversationlist.ConversationListFragment;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TalkFragment extends BaseFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which
     * null-checks it in case binding never ran.
     */
    public Unbinder unbinder;
    /**
     * Adapter for the horizontal card strip; it is created in onViewCreated, so it is null before
     * then.
     */
    public BaseQuickAdapter<SlideBeans, BaseViewHolder> slideAdapter;

    @BindView(R.id.all_slide_tv)
    public TextView all_slide_tv;
    @BindView(R.id.avatar_iv)
    public ImageView avatar_iv;
    @BindView(R.id.pullRefresh)
    public SwipeRefreshLayout pullRefresh;
    @BindView(R.id.slide_rlv)
    public RecyclerView recyclerView;
    @BindView(R.id.slide_ll)
    public LinearLayout slide_ll;

    /**
     * Set only by an "is_refresh" event and read in dispatchVisibility; while it is true, every
     * visible dispatch fetches the card list again.
     */
    public boolean refreshPending = false;
    /**
     * Blur followed by circle crop (BlurTransformation radius 30, sampling 3), built in
     * onViewCreated before the adapter, so it is set whenever convert runs.
     */
    public MultiTransformation<Bitmap> avatarTransform;
    /**
     * Layout position of the first card, which gets its own layout when userSex is 2.
     */
    public static final int ZERO_INDEX = 0;
    /**
     * Comma-terminated peer ids, e.g. conversations with targets 12 and 34 give "12,34,"; it is
     * cleared before each rebuild.
     */
    public String conversationIds = "";

    /**
     * Read from the SPUtils key user_sex in onViewCreated, default 1; only 1 and 2 have card
     * layouts, so any other value leaves each card as inflated.
     */
    public int userSex = 1;
    /**
     * Copied from ChaApplication.accountInfo in onViewCreated; card zero in layout 2 reads it and
     * skips the user avatar while it is null or has no avatar URL.
     */
    public AccountInfoData accountInfo;

    /**
     * The listener is told first, then a pending refresh is fetched, then the status bar is
     * restyled, and only on becoming visible, so the style is re-applied each time this tab shows.
     */
    @Override
    public void dispatchVisibility(boolean visibility) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visibility);
        }
        if (visibility && refreshPending) {
            requestSlideList();
        }

        if (visibility) {
            // Dark status bar icons are needed because the bar colour set below is white.
            QMUIStatusBarHelper.setStatusBarLightMode(activity);
            Window window = activity.getWindow();
            //去除半透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //允许绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //修改状态栏颜色
            window.setStatusBarColor(StatusBarUtil.calculateStatusColor(Color.WHITE, 1.0F));
            //布局延伸到状态栏并保持稳定
            int flags = window.getDecorView().getSystemUiVisibility();
            flags |= 0x00000400;
            // LAYOUT_STABLE keeps the content insets fixed while the system bars show and hide.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }


    /**
     * Posts with an empty parameter map; the result goes to a TalkDataCallback that is handed this
     * fragment.
     */
    public final void requestSlideList() {
        HashMap<String, String> map = new HashMap<>();
        netFactory.getSlideList(map, new ProgressObserver<>(new TalkDataCallback(TalkFragment.this), activity, false));
    }

    /**
     * Uses the same getSlideList call, but with a single idStr parameter holding the
     * comma-terminated ids, and sends the result to the shared UserInfoRefreshCallback instance
     * rather than to this fragment.
     */
    public final void requestUserInfo(String ids) {
        HashMap<String, String> map = CommonHelper.singletonHashMap("idStr", ids);
        netFactory.getSlideList(map, new ProgressObserver<>(UserInfoRefreshCallback.instance, activity, false));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not resolved against the
        // container.
        View view = View.inflate(activity, R.layout.fragment_talk, null);
        // Fills the @BindView fields through TalkFragment_ViewBinding; they stay null until this
        // runs.
        unbinder = ButterKnife.bind(this, view);
        // Registered once per view and paired with unregister in onDestroyView, since EventBus
        // throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {
        // Only the "is_refresh" tag is acted on and every other tag is ignored; a null tag would
        // throw in this string switch.
        switch (eventMessage.getTag()) {
            case "is_refresh":
                refreshPending = true;
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //获取会话列表的fragment，并填充到父容器中
        ConversationListFragment listFragment = new ConversationListFragment();
        // The child manager ties the list to this fragment's lifecycle, and replace drops any list
        // already in fl_container, so a recreated view does not stack lists.
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fl_container, listFragment);
        // commit is asynchronous, so the list attaches after this method returns.
        transaction.commit();
        // Pull-to-refresh is handled by TalkRefreshListener, which receives this fragment.
        pullRefresh.setOnRefreshListener(new TalkRefreshListener(this));

        // Unpins the "-1" system conversation; both success and error are ignored.
        RongIMClient.getInstance().setConversationToTop(Conversation.ConversationType.SYSTEM, "-1", false, new RongIMClient.ResultCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
//为会话列表设置点击事件的监听，可以按需定制
        RongIM.setConversationListBehaviorListener(new ConversationListBehaviorListener() {
            // Each handler returns true only for the "-1" target, reporting the event as handled
            // after opening SystemConversationActivity; any other target returns false and is left
            // to the kit.
            @Override
            public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
                if (s.equals("-1")) {
                    SystemConversationActivity.start(activity);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
                if (s.equals("-1")) {
                    SystemConversationActivity.start(activity);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onConversationClick(Context context, View view, BaseUiConversation baseUiConversation) {
                // Short and long taps on the "-1" row, like its portrait, all open the same
                // screen.
                if (baseUiConversation.mCore.getTargetId().equals("-1")) {
                    SystemConversationActivity.start(activity);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onConversationLongClick(Context context, View view, BaseUiConversation baseUiConversation) {
                if (baseUiConversation.mCore.getTargetId().equals("-1")) {
                    SystemConversationActivity.start(activity);
                    return true;
                }
                return false;
            }
        });
        // SPUtils.get returns an Object that is cast to int, with 1 used when nothing is stored.
        userSex = (int) SPUtils.get("user_sex", 1);
        avatarTransform = new MultiTransformation<>(new BlurTransformation(30, 3), new CircleCrop());
        MultiTransformation<Bitmap> verBitmapTransform = new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCornersTransformation(AppUtils.dp2px(activity, 10.0F), 0, RoundedCornersTransformation.CornerType.ALL));

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // Horizontal orientation lays the cards out side by side.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // convert runs for each bound card and branches on userSex, which is read once per view,
        // so a changed stored value takes effect only when the view is recreated.
        slideAdapter = new BaseQuickAdapter<SlideBeans, BaseViewHolder>(R.layout.item_talk_slide_layout) {
            @Override
            public void convert(BaseViewHolder helper, SlideBeans item) {
                int position = helper.getLayoutPosition();
                switch (userSex) {
                    case 1: {
                        helper.setGone(R.id.head_rl, false);
                        helper.setText(R.id.item_more_tv, item.getInfo());
                        // An empty avatar loads a null model, so Glide shows the image_loading
                        // error drawable instead.
                        RequestBuilder builder = Glide.with(mContext).load(TextUtils.isEmpty(item.getAvatar()) ? null : new GlideUrl(item.getAvatar(), Headers.DEFAULT));
                        builder.apply(RequestOptions.circleCropTransform())
                                .apply(RequestOptions.errorOf(R.drawable.image_loading))
                                .into((ImageView) helper.getView(R.id.item_avatar_iv));
                        break;
                    }
                    case 2:
                        // In layout 2, card zero shows the user's own header and loads the card
                        // owner's avatar blurred into the item's own avatar_iv, which is not the
                        // fragment's field of the same name.
                        if (position == ZERO_INDEX) {
                            helper.setGone(R.id.head_rl, true);
                            helper.setGone(R.id.other_rl, false);
                            // The header avatar is loaded only when account info with a non-empty
                            // avatar URL exists.
                            if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getAvatar())) {
                                RequestBuilder userBuilder = Glide.with(mContext).load(new GlideUrl(accountInfo.getAvatar(), Headers.DEFAULT));
                                userBuilder.apply(RequestOptions.circleCropTransform())
                                        .apply(AppUtils.avatarOptions())
                                        .into((ImageView) helper.getView(R.id.user_avatar_iv));
                            }
                            RequestBuilder builder = Glide.with(mContext).load(TextUtils.isEmpty(item.getAvatar()) ? null : new GlideUrl(item.getAvatar(), Headers.DEFAULT));
                            builder.apply(RequestOptions.circleCropTransform())
                                    .apply(RequestOptions.bitmapTransform(avatarTransform))
                                    .apply(RequestOptions.errorOf(R.drawable.image_loading))
                                    .into((ImageView) helper.getView(R.id.avatar_iv));
                        } else {
                            // Every card after the first hides the header and shows the info text,
                            // as in layout 1.
                            helper.setGone(R.id.head_rl, false);
                            helper.setGone(R.id.other_rl, true);
                            helper.setText(R.id.item_more_tv, item.getInfo());
                            // With userId "0" these cards get blurred avatars; any other id gets
                            // plain circular ones.
                            if (ChaApplication.userId.equals("0")) {
                                RequestBuilder builder = Glide.with(mContext).load(TextUtils.isEmpty(item.getAvatar()) ? null : new GlideUrl(item.getAvatar(), Headers.DEFAULT));
                                builder.apply(RequestOptions.bitmapTransform(avatarTransform))
                                        .apply(RequestOptions.errorOf(R.drawable.image_loading))
                                        .into((ImageView) helper.getView(R.id.item_avatar_iv));
                            } else {
                                RequestBuilder builder = Glide.with(mContext).load(TextUtils.isEmpty(item.getAvatar()) ? null : new GlideUrl(item.getAvatar(), Headers.DEFAULT));
                                builder.apply(RequestOptions.circleCropTransform())
                                        .apply(RequestOptions.errorOf(R.drawable.image_loading))
                                        .into((ImageView) helper.getView(R.id.item_avatar_iv));
                            }
                        }
                        break;
                }

            }
        };
        // Card taps are handled by SlideItemClickListener, which receives this fragment.
        slideAdapter.setOnItemClickListener(new SlideItemClickListener(this));
        recyclerView.setAdapter(slideAdapter);
        // The adapter exists by now, so the first fetch has somewhere to bind.
        requestSlideList();

        accountInfo = ChaApplication.accountInfo;
        // Without account info or an avatar URL, avatar_iv keeps whatever its layout sets.
        if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getAvatar())) {
            RequestBuilder builder = Glide.with(activity).load(new GlideUrl(accountInfo.getAvatar(), Headers.DEFAULT));
            builder.apply(RequestOptions.circleCropTransform())
                    .apply(AppUtils.avatarOptions())
                    .into(avatar_iv);
        }

        all_slide_tv.setOnClickListener(new OpenSlideClickListener(TalkFragment.this));

        // Lets the conversation list resolve peer names and portraits through
        // TalkUserInfoProvider.
        RongUserInfoManager.getInstance().setUserInfoProvider(new TalkUserInfoProvider(TalkFragment.this), true);
        // Cleared before the query so ids from an earlier view are not repeated.
        conversationIds = "";
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                // Unchecked cast of the raw callback result to a conversation list.
                List<Conversation> conversationList = (List<Conversation>) o;
                if (conversationList != null) {
                    for (int index = 0; index < conversationList.size(); index++) {
                        Conversation conversation = conversationList.get(index);
                        // Skips targets "-1" and "-2"; e.g. targets -1, 12, -2, 34 give "12,34,".
                        if (!conversation.getTargetId().equals("-1") && !conversation.getTargetId().equals("-2")) {
                            conversationIds = conversationIds + conversation.getTargetId() + ",";
                        }
                    }
                    // Called even when no id was collected, in which case idStr is the empty
                    // string.
                    requestUserInfo(conversationIds);
                }
            }

            // On error nothing is requested, so peer info is not fetched for this view.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }
}
