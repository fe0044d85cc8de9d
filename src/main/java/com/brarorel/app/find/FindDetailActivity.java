/*
 * Shows one post's detail screen, picked by the "newsId" extra, and lets the user like it, follow
 * its author, share it, comment on it and open a menu. initData requests the detail, builds the
 * bottom comment bar with an emoji grid read from an asset file, attaches a keyboard listener and
 * registers with EventBus. The listener objects that receive network results or clicks are given
 * this activity, so its public fields are the state they share. Click handlers read newsDetail,
 * which this class never assigns, so it must be set before those buttons are used. onDestroy sends
 * any queued delete ids in one request and unregisters from EventBus.
 */
package com.brarorel.app.find;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonHelper;
import app.dialog.listener.BottomSheetCloseClickListener;
import app.dialog.listener.BottomSheetToggleListener;
import app.dialog.listener.BottomSheetDismissListener;
import app.dialog.listener.EmojiItemClickListener;
import app.find.handlers.DetailLoadListener;
import app.find.handlers.DetailClickListener;
import app.find.handlers.DetailLikeResponseListener;
import app.find.handlers.DetailKeyboardListener;
import app.find.handlers.EmptyResponseListener;
import app.find.handlers.FindDetailSuccessListener;
import app.find.handlers.CommentSendClickListener;
import app.find.handlers.EmptyClickListener;
import app.find.handlers.ShareResponseListener;
import app.find.handlers.FollowToggleListener;
import app.find.handlers.DetailCommentsResponseListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.R;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.adapter.ParentCommentAdapter;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.data.EmojiEntity;
import com.brarorel.app.data.EventMessage;
import com.brarorel.app.data.ImagesList;
import com.brarorel.app.data.NesDetailData;
import com.brarorel.app.data.ReplyListBean;
import com.brarorel.app.dialog.BottomDialog;
import com.brarorel.app.dialog.BottomSheetBar;
import com.brarorel.app.dialog.BottomSheetInputWatcher;
import com.brarorel.app.dialog.BottomSheetEmojiAdapter;
import com.brarorel.app.dialog.CustomAlertDialog;
import com.brarorel.app.dialog.AlertPositiveDismissClickListener;
import com.brarorel.app.dialog.AlertNegativeDismissClickListener;
import com.brarorel.app.dialog.AlertOkDismissClickListener;
import com.brarorel.app.dialog.FindDetailPouWin;
import com.brarorel.app.dialog.SharePouWin;
import com.brarorel.app.dialog.SysReportWin;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.net.RetrofitHttpUtil;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.view.InfiniteCirclePageIndicator;
import com.brarorel.app.view.KeyboardChangeListener;
import com.brarorel.app.view.NoExceptionViewPager;
import com.brarorel.app.view.RichEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindDetailActivity extends BaseActivity {
    public @BindView(R.id.iv_avatar) ImageView iv_avatar;
    public @BindView(R.id.tv_name) TextView tv_name;
    public @BindView(R.id.ic_badge_vip_1) ImageView ic_badge_vip_1;
    public @BindView(R.id.ic_badge_zhenrenrenzheng) ImageView ic_badge_zhenrenrenzheng;
    public @BindView(R.id.position_ll) LinearLayout position_ll;
    public @BindView(R.id.tv_time) TextView tv_time;
    public @BindView(R.id.tv_address) TextView tv_address;
    public @BindView(R.id.tv_follow) TextView tv_follow;
    public @BindView(R.id.note_content_tv) TextView note_content_tv;
    public @BindView(R.id.more_tv) TextView more_tv;
    public @BindView(R.id.note_vp) NoExceptionViewPager viewPager;
    public @BindView(R.id.end_tv) TextView end_tv;
    public @BindView(R.id.like_iv) ImageView like_iv;
    public @BindView(R.id.tv_comment_count) TextView tv_comment_count;
    public @BindView(R.id.cl_empty) ConstraintLayout cl_empty;
    public @BindView(R.id.detail_page_lv_comment_rlv) RecyclerView recyclerView;
    public @BindView(R.id.ne_sv) NestedScrollView nestedScrollView;
    public @BindView(R.id.indicator) InfiniteCirclePageIndicator indicator;
    public @BindView(R.id.like_tv) TextView like_tv;
    public BottomSheetBar bottomBar;
    public FindDetailPouWin popupWin;
    public KeyboardChangeListener keyboardListener;
    public SharePouWin sharePopWin;
    public SysReportWin reportWin;
    /**
     * Set from the intent extra in initData and sent as "newsId" by every request built here.
     */
    public String newsId = "";
    /**
     * Stays empty when ChaApplication.accountInfo is null.
     */
    public String userId = "";
    /**
     * Not assigned in this class. It picks "unmark" or "mark" on a like click, and it blocks the
     * event-driven like when already true.
     */
    public boolean isLiked = false;
    public boolean isFollowed = false;
    /**
     * When true, avatar clicks do nothing. It is also passed to FindDetailPouWin to shape the
     * menu.
     */
    public boolean isOwner = false;
    /**
     * Reloaded from newsDetail.getMarkNum() just before each mark or unmark request is sent.
     */
    public int likeCount = 0;
    public NesDetailData newsDetail;
    public AccountInfoData accountInfo;
    public List<Fragment> fragments = new ArrayList<>();
    public ArrayList<ImagesList> imageList = new ArrayList<>();
    public List<ReplyListBean> replyList;
    public String burn = "0";
    public MultiTypeAdapter multiTypeAdapter = null;
    public String remindId = "";
    /**
     * Sent as "page" by loadComments. It starts at 1 and is not changed in this class.
     */
    public int commentPage = 1;
    /**
     * Set to 1 each time the comment bar is opened from the edit button.
     */
    public int replyMode = 1;
    public Items items;
    public ParentCommentAdapter commentAdapter;

    /**
     * Static, so it points at the list of the detail screen last opened or resumed. initData and
     * onResume set it to this screen's own list, and onDestroy sends whatever is still in that list.
     */
    public static List<String> pendingDeleteIds = new ArrayList<>();

    /**
     * Belongs to this instance only. While this screen is the latest one, it is also reachable
     * through the static field, and onDestroy reads only this list.
     */
    private List<String> ownDeleteIds = new ArrayList<>();

    /**
     * Launch helper. If the extra is null or empty, initData finishes the screen at once.
     */
    public static void start(Context context, String newsId) {
        Intent intent = new Intent(context, FindDetailActivity.class);
        intent.putExtra("newsId", newsId);
        context.startActivity(intent);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_find_detail);
    }

    @Override
    public void initData() {
        // Assigned before the early finish, so even a screen that closes at once becomes the
        // shared target.
        pendingDeleteIds = ownDeleteIds;
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        newsId = getIntent().getStringExtra("newsId");
        // TextUtils.isEmpty is true for both null and "". In that case nothing below runs: no
        // request, no EventBus registration, and no bottom bar, so bottomBar stays null.
        if (TextUtils.isEmpty(newsId)) {
            finish();
            return;
        }
        accountInfo = ChaApplication.accountInfo;
        if (accountInfo != null) {
            userId = accountInfo.getUserId();
        }
        // Needed for onEvent to receive EventMessage posts on the main thread.
        EventBus.getDefault().register(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("newsId", newsId);
        // The detail response goes to FindDetailSuccessListener, which receives this activity.
        netFactory.toSubscribe(RetrofitHttpUtil.getApiService().getNewsDetail(netFactory.buildParams(params)),
                new ProgressObserver<>(new FindDetailSuccessListener(this), activity, true));

        // 初始化底部评论栏
        BottomSheetBar bar = new BottomSheetBar(this);
        // Inflated without a parent, then set as the BottomDialog content below.
        bar.rootView = LayoutInflater.from(this).inflate(R.layout.bottom_comment_layout, null, false);
        bar.faceLayout = bar.rootView.findViewById(R.id.fl_face);
        bar.editText = (RichEditText) bar.rootView.findViewById(R.id.et_content);
        bar.faceIv = bar.rootView.findViewById(R.id.iv_face);
        bar.sendTv = bar.rootView.findViewById(R.id.tv_send);
        // Send starts disabled before any text has been typed.
        bar.sendTv.setEnabled(false);
        bar.faceRecyclerView = bar.rootView.findViewById(R.id.face_rlv);
        bar.bottomDialog = new BottomDialog(bar.context, R.style.BottomSheetEdit, false);
        bar.bottomDialog.setContentView(bar.rootView);
        // The dismiss, text-change, emoji-toggle and text-click listeners all get the same bar, so
        // they act on its shared views.
        bar.bottomDialog.setOnDismissListener(new BottomSheetDismissListener(bar));
        bar.editText.addTextChangedListener(new BottomSheetInputWatcher(bar));
        bar.faceIv.setOnClickListener(new BottomSheetToggleListener(bar));
        bar.editText.setOnClickListener(new BottomSheetCloseClickListener(bar));
        // The emoji grid has 7 columns, so 20 emojis fill 3 rows: 7, 7 and 6.
        GridLayoutManager manager = new GridLayoutManager(bar.context, 7);
        bar.faceRecyclerView.setLayoutManager(manager);
        BaseQuickAdapter adapter = new BottomSheetEmojiAdapter(bar, R.layout.item_face_rlv_view);
        bar.faceAdapter = adapter;
        adapter.setOnItemClickListener(new EmojiItemClickListener(bar));
        bar.faceRecyclerView.setAdapter(adapter);

        // 解析表情列表
        String json = AppUtils.readAssetsFile("EmojiList.json", bar.context);
        // Each object in the "emoji_list" array becomes one EmojiEntity. A missing name becomes ""
        // and a missing unicode becomes 0. Elements that are not objects are skipped, and a
        // missing array gives an empty list.
        ArrayList<EmojiEntity> emojiList = new ArrayList<>();
        // Only new JSONObject(json) can throw here, because the opt getters return defaults
        // instead. If the asset text fails to parse, the stack trace is printed and the list stays
        // empty.
        try {
            JSONArray array = new JSONObject(json).optJSONArray("emoji_list");
            if (array != null) {
                for (int index = 0; index < array.length(); index++) {
                    JSONObject object = array.optJSONObject(index);
                    if (object != null) {
                        EmojiEntity entity = new EmojiEntity();
                        entity.setName(object.optString("name", ""));
                        entity.setUnicode(object.optInt("unicode", 0));
                        emojiList.add(entity);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called even when the list is empty, so the grid then shows no items.
        bar.faceAdapter.setNewData(emojiList);
        // Published to the field only after the bar is fully wired.
        bottomBar = bar;

        keyboardListener = new KeyboardChangeListener(activity);
        // Keyboard show and hide changes go to DetailKeyboardListener, which is given this
        // activity.
        keyboardListener.listener = new DetailKeyboardListener(FindDetailActivity.this);
        // Tapping send is handled by CommentSendClickListener, which holds this activity.
        bottomBar.sendTv.setOnClickListener(new CommentSendClickListener(FindDetailActivity.this));
    }

    /**
     * type is sent as "type". Callers here pass "mark" or "unmark".
     */
    public final void requestMark(String type) {
        // Goes through netFactory.doActiveRecord, not the API service directly. The result goes to
        // DetailLikeResponseListener.
        HashMap<String, String> params = new HashMap<>();
        params.put("newsId", newsId);
        params.put("type", type);
        netFactory.doActiveRecord(params, new ProgressObserver<>(new DetailLikeResponseListener(this), activity, false));
    }

    /**
     * 发送评论
     *
     * @param remindId only sent when not empty
     */
    public final void sendComment(String remindId, String content) {
        HashMap<String, String> params = new HashMap<>();
        params.put("newsId", newsId);
        // sendComment("", "hi") sends only newsId and content. sendComment("7", "hi") also adds
        // remindId "7".
        if (!TextUtils.isEmpty(remindId)) {
            params.put("remindId", remindId);
        }
        params.put("content", content);
        // The reply result goes to DetailLoadListener, which receives this activity.
        netFactory.toSubscribe(RetrofitHttpUtil.getApiService().doReplyToComment(netFactory.buildParams(params)),
                new ProgressObserver<>(new DetailLoadListener(this), activity, false));
    }

    @OnClick({R.id.share_ll, R.id.iv_back, R.id.iv_right, R.id.like_ll, R.id.tv_follow, R.id.edit_ll, R.id.iv_avatar})
    public void onViewClick(View paramView) {
        int freeTimes;
        switch (paramView.getId()) {
            case R.id.edit_ll:
                // freeTimes comes from a string on newsDetail. Any userId other than "0", or a
                // freeTimes of "2", opens the comment bar.
                freeTimes = Integer.parseInt(newsDetail.getFreeTimes());
                // ChaApplication.userId must be non-null. With userId "0" and no free uses left,
                // this calls fetchDataOfType(3) instead of opening the comment bar.
                if (ChaApplication.userId.equals("0") && freeTimes <= 0) {
                    int visibleType = 3;
                    fetchDataOfType(visibleType);
                    break;
                } else {
                    replyMode = 1;
                    bottomBar.show("");
                    break;
                }
            case R.id.iv_avatar:
                // An owner tapping their own avatar gets no action.
                if (isOwner) {
                    break;
                } else {
                    checkViewPermission(newsDetail.getSex(), newsDetail.getOppositeId(), newsDetail.getAvatar());
                    break;
                }
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // A new popup is created on every tap. Its item clicks go to
                // FindDetailPopupClickListener with this activity.
                popupWin = new FindDetailPouWin(activity, isOwner, new FindDetailPopupClickListener(this));
                // On older platform versions, a PopupWindow closes on an outside touch only if it
                // has a background, so an empty BitmapDrawable is set.
                popupWin.setBackgroundDrawable(new BitmapDrawable());
                // Shown at the bottom of the R.id.parent view with no offset.
                popupWin.showAtLocation((View) findViewById(R.id.parent), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.like_ll:
                // Refreshed before the request, whichever way it goes.
                likeCount = Integer.parseInt(newsDetail.getMarkNum());
                if (isLiked) {
                    requestMark("unmark");
                    break;
                } else {
                    requestMark("mark");
                    break;
                }
            case R.id.share_ll:
                // The share request is sent with empty params. ShareResponseListener handles the
                // reply.
                HashMap<String, String> params = new HashMap<>();
                netFactory.getShare(params, new ProgressObserver<>(new ShareResponseListener(this), activity, true));
                break;
            case R.id.tv_follow:
                // Only unfollowing asks for confirmation first. Both paths end in the same
                // followActive request, which sends only oppositeId.
                if (isFollowed) {
                    // 取消关注确认弹窗
                    CustomAlertDialog alertDialog = new CustomAlertDialog(activity);
                    View dialogView = LayoutInflater.from(activity).inflate(R.layout.view_alertdialog, null);
                    alertDialog.contentLayout = dialogView.findViewById(R.id.lLayout_bg);
                    alertDialog.titleView = dialogView.findViewById(R.id.txt_title);
                    alertDialog.titleView.setVisibility(View.GONE);
                    alertDialog.messageView = dialogView.findViewById(R.id.txt_msg);
                    alertDialog.messageView.setVisibility(View.GONE);
                    alertDialog.secondButton = dialogView.findViewById(R.id.btn_neg);
                    alertDialog.secondButton.setVisibility(View.GONE);
                    alertDialog.firstButton = dialogView.findViewById(R.id.btn_pos);
                    alertDialog.firstButton.setVisibility(View.GONE);
                    alertDialog.imageView = dialogView.findViewById(R.id.img_line);
                    alertDialog.imageView.setVisibility(View.GONE);
                    alertDialog.dialog = new Dialog(alertDialog.context, R.style.AlertDialogStyle);
                    alertDialog.dialog.setContentView(dialogView);
                    // The content takes 80% of the display width, so a display 1080 px wide gives
                    // 864 px.
                    alertDialog.contentLayout.setLayoutParams(new FrameLayout.LayoutParams(
                            (int) (alertDialog.display.getWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT));
                    alertDialog.titleView.setVisibility(View.GONE);
                    alertDialog.showMsg = true;
                    alertDialog.messageView.setText("确认不再关注?");
                    alertDialog.showButton = true;
                    alertDialog.firstButton.setText("确认");
                    // Confirm is wired to DetailClickListener with this activity. Cancel is wired
                    // to EmptyClickListener.
                    alertDialog.firstButton.setOnClickListener(new AlertPositiveDismissClickListener(alertDialog, new DetailClickListener(this)));
                    alertDialog.showSecondButton = true;
                    alertDialog.secondButton.setText("取消");
                    alertDialog.secondButton.setOnClickListener(new AlertNegativeDismissClickListener(alertDialog, EmptyClickListener.INSTANCE));
                    // Trace with showMsg, showButton and showSecondButton all true: this block is
                    // skipped, the message is shown, the fallback "确定" block is skipped, and the
                    // both-buttons block shows both buttons and the divider. The title shows only
                    // if showTitle was already true in CustomAlertDialog.
                    if (!alertDialog.showTitle && !alertDialog.showMsg) {
                        alertDialog.titleView.setText("提示");
                        alertDialog.titleView.setVisibility(View.VISIBLE);
                    }
                    if (alertDialog.showTitle) {
                        alertDialog.titleView.setVisibility(View.VISIBLE);
                    }
                    if (alertDialog.showMsg) {
                        alertDialog.messageView.setVisibility(View.VISIBLE);
                    }
                    if (!alertDialog.showButton && !alertDialog.showSecondButton) {
                        alertDialog.firstButton.setText("确定");
                        alertDialog.firstButton.setVisibility(View.VISIBLE);
                        alertDialog.firstButton.setOnClickListener(new AlertOkDismissClickListener(alertDialog));
                    }
                    if (alertDialog.showButton && alertDialog.showSecondButton) {
                        alertDialog.firstButton.setVisibility(View.VISIBLE);
                        alertDialog.secondButton.setVisibility(View.VISIBLE);
                        alertDialog.imageView.setVisibility(View.VISIBLE);
                    }
                    if (alertDialog.showButton && !alertDialog.showSecondButton) {
                        alertDialog.firstButton.setVisibility(View.VISIBLE);
                    }
                    if (!alertDialog.showButton && alertDialog.showSecondButton) {
                        alertDialog.secondButton.setVisibility(View.VISIBLE);
                    }
                    alertDialog.dialog.show();
                } else {
                    // When not yet following, the follow request is sent at once, with no dialog.
                    toggleFollow();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads newsDetail, so the detail must be loaded first. The result goes to
     * FollowToggleListener.
     */
    public final void toggleFollow() {
        HashMap<String, String> params = new HashMap<>();
        params.put("oppositeId", newsDetail.getOppositeId());
        netFactory.followActive(params, new ProgressObserver<>(new FollowToggleListener(this), activity, false));
    }

    public final void loadComments() {
        // A raw map is used because page is an int boxed to Integer, stored next to String values.
        HashMap params = new HashMap();
        params.put("newsId", newsId);
        params.put("page", commentPage);
        // Sent through CommonHelper.subscribeWithProgress instead of netFactory.toSubscribe. The
        // replies go to DetailCommentsResponseListener.
        CommonHelper.subscribeWithProgress(netFactory, RetrofitHttpUtil.getApiService().loadDetailList(netFactory.buildParams(params)),
                new ProgressObserver<>(new DetailCommentsResponseListener(this), activity, false));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Points the static list back at this screen on return. For example, after a second detail
        // screen opened on top has closed, new delete ids land here again.
        pendingDeleteIds = ownDeleteIds;
    }

    @Override
    public void onDestroy() {
        // The delete request is built after super.onDestroy and uses only newsId and this
        // screen's own list, not views.
        super.onDestroy();
        // The queued ids are joined with ',' as the separator and sent with newsId in one request.
        if (ownDeleteIds != null && ownDeleteIds.size() > 0) {
            String deleteIds = AppUtils.join(ownDeleteIds, ',');
            HashMap<String, String> params = new HashMap<>();
            params.put("newsId", newsId);
            params.put("id", deleteIds);
            // The response is handed to EmptyResponseListener.INSTANCE.
            netFactory.toSubscribe(RetrofitHttpUtil.getApiService().delUserNews(netFactory.buildParams(params)),
                    new ProgressObserver<>(EmptyResponseListener.INSTANCE, activity, false));
        }
        // Runs even when initData finished early without registering.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage paramMessage) {
        String tag = paramMessage.getTag();
        switch (tag) {
            case "news_is_good":
                if (!isLiked) {
                    likeCount = Integer.parseInt(newsDetail.getMarkNum());
                    requestMark("mark");
                    break;
                }
                break;
            default:
                break;
        }
    }
}
