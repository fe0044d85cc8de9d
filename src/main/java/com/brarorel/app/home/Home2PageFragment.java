/*
 * Shows a paged list of news items in a RecyclerView and lets the user mark a news item.
 * onCreateView binds the views, and onViewCreated wires the adapter, empty view, load-more and
 * pull-to-refresh to listener objects that receive this fragment, then requests the first page.
 * Each request posts oppositeId and page to the news-list endpoint, and Home2NewsListListener
 * handles the response. dispatchVisibility resets to page 1 and reloads when the fragment is shown
 * while the shared ChaApplication.isLoggedIn flag is true. isOwnProfile and avatarUrl are read in
 * onViewCreated, so they must be set before the view is created.
 */
package com.brarorel.app.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.CommonHelper;

import app.home.callbacks.HomeMarkResponseListener;
import app.home.callbacks.HomeRefreshListener;
import app.home.callbacks.HomeItemChildClickListener;
import app.home.callbacks.Home2FollowClickListener;
import app.home.callbacks.Home2NewsListListener;
import app.home.callbacks.LoadMoreListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.NewsIndexListBean;
import com.brarorel.app.dialog.FindDetailPouWin;
import com.brarorel.app.dialog.FindPouWin;
import com.brarorel.app.dialog.SharePouWin;
import com.brarorel.app.dialog.SysReportWin;
import com.brarorel.app.fragment.BaseFragment;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.net.RetrofitHttpUtil;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.view.BaseLoadMoreView;

import java.util.HashMap;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class Home2PageFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.page2_rlv)
    public RecyclerView recyclerView;

    public BaseQuickAdapter<NewsIndexListBean, BaseViewHolder> adapter;
    /**
     * Page number sent with every list request; it starts at 1 and dispatchVisibility sets it back
     * to 1 before reloading.
     */
    public int page = 1;
    public View emptyView;
    public ImageView likeIcon, emptyImage;
    public TextView likeNumText;
    @BindView(R.id.pullRefresh)
    public SwipeRefreshLayout pullRefresh;

    public MultiTransformation<Bitmap> transformation;
    public Unbinder unbinder;
    public FindDetailPouWin findDetailPouWin;
    public FindPouWin findPouWin;
    public SharePouWin sharePouWin;
    public SysReportWin sysReportWin;
    public LinearLayout likeLayout;
    public NewsIndexListBean currentNews;

    /**
     * Sent as the request's oppositeId field; it stays empty unless set before a load.
     */
    public String oppositeId = "";

    /**
     * Loaded, circle-cropped, into the empty view's avatar during onViewCreated, so later changes
     * do not update an existing view.
     */
    public String avatarUrl = "";

    public boolean isLiked = false;

    /**
     * Decides in onViewCreated whether pull-to-refresh is enabled and which empty-state image is
     * shown.
     */
    public boolean isOwnProfile = false;

    public long lastTime = 0;
    public int markCount = 0;

    /**
     * Posts the news id and type as one request body; the result goes to HomeMarkResponseListener,
     * which holds this fragment.
     */
    public final void markNews(String newsId, String type) {
        HashMap map = CommonHelper.buildDoubleHashMap("newsId", newsId, "type", type);
        ProgressObserver observer = new ProgressObserver<>(new HomeMarkResponseListener(this), activity, false);
        netFactory.subscribe(RetrofitHttpUtil.getApiService().markNews(netFactory.createBody(map)), observer);
    }

    public final void loadNews(boolean isNeedLoading) {
        // Stops any running refresh spinner first, so a pull-to-refresh never keeps spinning while
        // the request is in flight.
        pullRefresh.setRefreshing(false);

        HashMap map = new HashMap<>();

        map.put("oppositeId", oppositeId);
        map.put("page", page);

        ProgressObserver observer = new ProgressObserver<>(new Home2NewsListListener(this), activity, isNeedLoading);
        CommonHelper.subscribeWithProgress(netFactory, RetrofitHttpUtil.getApiService().getNewsList(netFactory.createBody(map)), observer);

        // When a loading request is made, the shared flag is cleared, so dispatchVisibility will
        // not reload again until the flag is true once more.
        if (isNeedLoading) {
            ChaApplication.isLoggedIn = false;
        }
    }

    public boolean isFollowed = false;

    @Override
    public void dispatchVisibility(boolean isToShow) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(isToShow);
        }
        // Both conditions are required: being shown alone does not refetch, which avoids a reload
        // on every tab switch.
        if (isToShow && ChaApplication.isLoggedIn) {
            page = 1;
            loadNews(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is null if onCreateView never ran, so the check prevents a crash on
        // teardown.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = View.inflate(activity, R.layout.fragment_home_2_page_view, null);
        // Binding must happen here, because onViewCreated uses pullRefresh and recyclerView right
        // away and they are null until bound.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the user's own profile gets pull-to-refresh; for anyone else the gesture is
        // disabled.
        if (isOwnProfile) {
            pullRefresh.setEnabled(true);
            //下拉刷新
            pullRefresh.setOnRefreshListener(new HomeRefreshListener(this));
        } else {
            pullRefresh.setEnabled(false);
        }

        // Center-crops each image and then rounds all four corners by 4dp converted to pixels,
        // with no margin.
        transformation = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(AppUtils.dip2px(activity, 4), 0, RoundedCornersTransformation.CornerType.ALL));

        emptyView = getLayoutInflater().inflate(R.layout.sb_home2_page_empty, null, false);
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        //头像
        ImageView avatarView = emptyView.findViewById(R.id.iv_avatar);
        Glide.with(activity).load(avatarUrl).apply(RequestOptions.circleCropTransform()).into(avatarView);
        // The empty image differs by profile owner, and only another user's empty state becomes
        // clickable, through the follow listener.
        if (isOwnProfile) {
            emptyImage.setImageResource(R.drawable.ic_sb36);
        } else {
            emptyImage.setImageResource(R.drawable.ic_sb22);
            emptyImage.setOnClickListener(new Home2FollowClickListener(this));
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        adapter = new Home2NewsAdapter(this, R.layout.item_home2_page);
        adapter.setOnItemChildClickListener(new HomeItemChildClickListener(this));
        // The load-more listener is tied to this RecyclerView, so scrolling near its end triggers
        // the next page.
        adapter.setOnLoadMoreListener(new LoadMoreListener(this), recyclerView);
        // BaseQuickAdapter shows this view while its data list is empty, so the avatar and image
        // appear only before any news arrives.
        adapter.setEmptyView(emptyView);
        adapter.setLoadMoreView(new BaseLoadMoreView());
        recyclerView.setAdapter(adapter);

        // The first page loads without a loading indicator, because false is passed.
        loadNews(false);
    }
}
