/*
 * Shows a paged list of the impression tags added to the user whose id arrives as the "oppositeId"
 * extra, and lets the viewer add tags once unlocked. initData registers for EventBus, reads cached
 * loading data, sets up the list adapter and requests page 1. Clicking add either opens the tag
 * popup from cached tags, fetches the tags first, or shows an unlock dialog, depending on
 * unlocked. unlocked becomes "1" only when an "unlocked_success" event arrives, and the EventBus
 * registration made in initData is released in onDestroy. Server responses go to listener objects
 * that each receive this activity.
 */
package com.brarorel.app.mine;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mine.listener.ImpressionLoadMoreListener;
import app.mine.listener.ImpressionDataResponseListener;
import app.mine.listener.ImpressionSureClickListener;
import app.mine.listener.ImpressionAddResponseListener;
import app.mine.listener.ImpressionListResponseListener;
import app.mine.listener.ImpressionAddPListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.data.EventMessage;
import com.brarorel.app.data.ImpressionData;
import com.brarorel.app.data.LoadingData;
import com.brarorel.app.data.TagBean;
import com.brarorel.app.dialog.AddImpPouWin;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.net.RetrofitHttpUtil;
import com.brarorel.app.utils.ACache;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.utils.DialogUtils;
import com.brarorel.app.view.BaseLoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImpressionActivity extends BaseActivity {
    /**
     * Replaced in initData by the intent extra, which is null if the extra is absent; it is sent
     * as-is with every request.
     */
    public String oppositeId = "";//对方的userId
    public int page = 1;                   // 上啦加载的页码
    public AccountInfoData accountInfo = null;//账号信息
    /**
     * "1" means unlocked and "0" locked; it starts at "0" for each new activity and onEventMessage
     * is the only place that sets "1".
     */
    public String unlocked = "0";         //是否解锁

    public View emptyView;
    public BaseQuickAdapter<ImpressionData, BaseViewHolder> adapter;

    @BindView(R.id.impression_rlv)
    public RecyclerView recyclerView;
    @BindView(R.id.hide_impression_iv)
    public ImageView hide_impression_iv;
    public String impressionFlag = "0";
    /**
     * Flipped by each hide_impression_ll click and mirrored in the selected state of
     * hide_impression_iv.
     */
    public boolean hidden = false;
    public MultiTransformation<Bitmap> avatarTransformation;//圆角
    /**
     * Read from the ACache entry "main_loading"; it is null when nothing is cached, which
     * onViewClick checks before using its impression tags.
     */
    public LoadingData loadingData;
    public AddImpPouWin addImpressionPopup;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_impression);
    }

    @Override
    public void initData() {
        // EventBus rejects registering the same subscriber twice, so this must run once per
        // instance and pair with the unregister in onDestroy.
        EventBus.getDefault().register(this); // 消息监听器
        loadingData = (LoadingData) ACache.get(activity).getAsObject("main_loading");
        oppositeId = getIntent().getStringExtra("oppositeId");
        accountInfo = (AccountInfoData) getIntent().getSerializableExtra("infoBean");
        // Inflated with no parent and handed to the adapter, which shows it when the list is
        // empty.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        tv_empty.setText("还没有人给ta添加印象哦，快来成为第一个吧");
        iv_empty.setImageResource(R.drawable.ic_default_page3);
        //圆角
        avatarTransformation = new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCornersTransformation(AppUtils.dp2px(activity, 8.0F), 0, RoundedCornersTransformation.CornerType.ALL)
        );
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new BaseQuickAdapter<ImpressionData, BaseViewHolder>(R.layout.item_impression_view) {
            @Override
            public void convert(BaseViewHolder helper, ImpressionData bean) {
                // An empty avatar becomes a null model, so Glide reports a failed load instead of
                // requesting an empty URL.
                GlideUrl glideUrl = TextUtils.isEmpty(bean.getAvatar()) ? null : new GlideUrl(bean.getAvatar(), Headers.DEFAULT);
                Glide.with(mContext).load(glideUrl).apply(RequestOptions.circleCropTransform()).apply(AppUtils.getGlideOptions()).into((ImageView) helper.getView(R.id.item_avatar_iv));

                //用户自己用红色、对方用黑色
                if (ChaApplication.accountInfo != null && bean.getUserId().equals(ChaApplication.accountInfo.getUserId())) {
                    helper.setTextColor(R.id.item_nickName_tv, Color.parseColor("#F10A0E"));
                } else {
                    helper.setTextColor(R.id.item_nickName_tv, Color.parseColor("#263C40"));
                }
                helper.setText(R.id.item_nickName_tv, bean.getNickName());
                helper.setText(R.id.item_data_tv, bean.getCreationDate());
                String tag = bean.getTags();
                // Tags are joined with "|" on the server side and shown with "、", e.g. "a|b"
                // becomes "添加了标签：a、b"; a single tag is shown unchanged. A null tag string would
                // throw here.
                if (tag.contains("|")) {
                    helper.setText(R.id.item_tags_tv, new StringBuilder("添加了标签：").append(tag.replace("|", "、")).toString());
                } else {
                    helper.setText(R.id.item_tags_tv, new StringBuilder("添加了标签：").append(bean.getTags()).toString());
                }
            }
        };

        /**
         * 设置上拉加载监听
         */
        adapter.setOnLoadMoreListener(new ImpressionLoadMoreListener(ImpressionActivity.this), recyclerView);
        adapter.setEmptyView(emptyView);
        adapter.setLoadMoreView(new BaseLoadMoreView());
        recyclerView.setAdapter(adapter);

        // The first page is 1 and, unlike later loads, shows the loading indicator.
        loadImpressions(1, true);
    }


    /**
     * 添加印象标签
     *
     * @param tag
     */
    public final void submitTags(String tag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("oppositeId", oppositeId);
        // The inverse of the display conversion, e.g. "a、b" is sent as "a|b"; "、" has no special
        // regex meaning, so replaceAll swaps it literally.
        params.put("tags", tag.replaceAll("、", "|"));
        // true makes the observer show a progress indicator while the add request runs.
        ProgressObserver observer = new ProgressObserver<>(new ImpressionAddResponseListener(this), activity, true);
        netFactory.toSubscribe(RetrofitHttpUtil.getApiService().addImpression(netFactory.toRequestBody(params)), observer);
    }


    /**
     * 获取印象列表
     *
     * @param page         页码
     * @param isShowLoagin 是否显示加载中
     */
    public final void loadImpressions(int page, boolean isShowLoagin) {
        // Values are Object because the page number goes in as an int.
        HashMap<String, Object> params = new HashMap<>();
        params.put("oppositeId", oppositeId);
        params.put("page", page);
        // The response listener is given the requested page number along with the activity.
        netFactory.getImpressionList(params, new ProgressObserver<>(new ImpressionListResponseListener(this, page), activity, isShowLoagin));
    }

    /**
     * 印象标签选择弹窗
     *
     * @param lists
     */
    public final void showTagPopup(List<String> lists) {
        // Every tag starts unselected.
        ArrayList<TagBean> tagBeans = new ArrayList<>();
        for (String str : lists) {
            tagBeans.add(new TagBean(str, false));
        }

        //实例化一个窗体
        addImpressionPopup = new AddImpPouWin(activity, tagBeans, new ImpressionAddPListener(this));
        // 设置popWindow的背景
        addImpressionPopup.setBackgroundDrawable(new BitmapDrawable());
        //在底部显示
        addImpressionPopup.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 消息监听器
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {
        // Only "unlocked_success" is handled and other tags are ignored; a null tag would throw in
        // the string switch.
        switch (eventMessage.getTag()) {
            case "unlocked_success":
                unlocked = "1";
                break;
        }
    }

    @OnClick({R.id.add_impression_tv, R.id.hide_impression_ll})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.add_impression_tv:
                if (unlocked.equals("1")) { // 是否解锁，1为解锁，0为未解锁
                    // Uses cached tags only when the cache, its list and at least one entry all
                    // exist, otherwise fetches them from the server first.
                    if (loadingData != null && loadingData.getImpression() != null && loadingData.getImpression().size() != 0) {
                        showTagPopup(loadingData.getImpression());
                    } else {
                        //获取印象标签
                        getLoadingImpression();
                    }
                } else {
                    //提示解锁
                    DialogUtils.showDialog(activity, 3, new ImpressionSureClickListener(this));
                }
                break;
            case R.id.hide_impression_ll://隐藏印象
                // Only the local flag and the icon change here; no request is sent.
                if (hidden) {//显示印象
                    hide_impression_iv.setSelected(false);
                    hidden = false;
                } else {//隐藏印象
                    hide_impression_iv.setSelected(true);
                    hidden = true;
                }
                break;
        }
    }


    /**
     * 获取印象标签
     */
    private void getLoadingImpression() {
        // Sends an empty parameter map and shows no progress indicator.
        HashMap<String, String> params = new HashMap<>();
        netFactory.getLoading(params, new ProgressObserver<>(new ImpressionDataResponseListener(this), this, false));
    }
}
