/*
 * Shows the user's blacklist as a paged, pull-to-refresh list. initData builds an empty-state
 * view, a rounded avatar transformation and a BaseQuickAdapter, wires the refresh and load-more
 * listeners to this activity, and requests page 1. loadBlacklist sends each page request through
 * CommonHelper.subscribeWithProgress and hands the reply to BlacklistResponseListener together
 * with the page number.
 */
package com.brarorel.app.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.impl.BlacklistLoadMoreListener;
import app.callback.impl.BlacklistRefreshListener;
import app.callback.impl.BlacklistResponseListener;
import app.util.CommonHelper;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.data.BlackListBean;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.net.RetrofitHttpUtil;
import com.brarorel.app.utils.AppUtils;

import java.util.HashMap;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BlacklistActivity extends BaseActivity {

    @BindView(R.id.black_list_rlv)
    public RecyclerView recyclerView;

    @BindView(R.id.pullRefresh)
    public SwipeRefreshLayout pullRefresh;

    /**
     * Shown by the adapter when it has no rows. Its image and text are set once in initData.
     */
    public View emptyView;
    public BaseQuickAdapter<BlackListBean, BaseViewHolder> adapter;

    /**
     * Starts at the first page; this class does not change it.
     */
    public int page = 1;

    /**
     * Built once in initData and reused for every row's avatar.
     */
    public MultiTransformation<Bitmap> roundTransformation;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_black_list);
    }

    @Override
    public void initData() {

        emptyView = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.drawable.ic_default_page3);
        tvEmpty.setText(getResources().getString(R.string.black_tip));

        // CenterCrop fills the frame first. RoundedCornersTransformation then rounds all four
        // corners with a 10 dp radius converted to pixels and a margin of 0.
        roundTransformation = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(AppUtils.dpToPx(activity, 10.0F), 0, RoundedCornersTransformation.CornerType.ALL));
        pullRefresh.setOnRefreshListener(new BlacklistRefreshListener(this));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new BaseQuickAdapter<BlackListBean, BaseViewHolder>(R.layout.item_black_list) {
            @Override
            public void convert(BaseViewHolder helper, BlackListBean item) {
                RequestManager requestManager = Glide.with(mContext);
                // An empty avatar becomes a null model rather than being skipped, so Glide still
                // replaces the image in a recycled row instead of leaving another user's avatar
                // there.
                GlideUrl glideUrl = TextUtils.isEmpty(item.getAvatar()) ? null : new GlideUrl(item.getAvatar(), Headers.DEFAULT);
                RequestBuilder requestBuilder = requestManager.load(glideUrl);
                requestBuilder.apply(RequestOptions.bitmapTransform(roundTransformation))
                        .apply(AppUtils.avatarOptions())
                        .into((ImageView) helper.getView(R.id.item_avatar));



                helper.setText(R.id.item_nickName, item.getNickName());
            }
        };
        // Load-more is tied to recyclerView so the adapter can detect scrolling to the end of the
        // list.
        adapter.setOnLoadMoreListener(new BlacklistLoadMoreListener(this), recyclerView);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        // First page, with the observer's progress flag on.
        loadBlacklist(1, true);
    }

    /**
     * type is the page number: it is sent under key page and given to BlacklistResponseListener
     * along with this activity. The swipe spinner is stopped at once, before the request, so it
     * never waits for the reply.
     */
    public final void loadBlacklist(int type, boolean isShow) {
        pullRefresh.setRefreshing(false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", type);
        ProgressObserver observer = new ProgressObserver<>(new BlacklistResponseListener(this,type), activity, isShow);
        CommonHelper.subscribeWithProgress(netFactory, RetrofitHttpUtil.getApiService().getBlacklist(netFactory.buildBody(params)), observer);
    }

}
