/*
 * Shows a paged feed of posts of type "new", filtered by cityId and sex, with a banner header,
 * pull-to-refresh and load-more. onViewCreated builds the shared rounded-corner transformation,
 * the header, the empty view and a FindPage1Adapter, then loads page 1. Later pages come through
 * the load-more listener, and an EventBus "home_sex" message resets the feed to page 1. Public
 * fields double as shared state for the row handlers: currentItem is set by the item-child
 * listener and read by the popup and like code. likeIcon, likeNumText, likeLayout and markCount
 * hold the row whose like request was last sent.
 */
package com.brarorel.app.find;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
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
import app.find.handlers.BannerResponseListener;
import app.find.handlers.FragmentLikeResponseListener;
import app.find.handlers.FragmentLoadMoreListener;
import app.find.handlers.RetryClickListener;
import app.find.handlers.SwipeRefreshListener;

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
import com.brarorel.app.data.EventMessage;
import com.brarorel.app.data.MainIndexBean;
import com.brarorel.app.data.MainIndexListData;
import com.brarorel.app.dialog.FindPouWin;
import com.brarorel.app.dialog.SharePouWin;
import com.brarorel.app.dialog.SysReportWin;
import com.brarorel.app.fragment.BaseFragment;
import com.brarorel.app.net.NetFactory;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.net.RetrofitHttpUtil;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.view.BaseLoadMoreView;
import com.brarorel.app.view.EmptyView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindPage1Fragment extends BaseFragment {

    /**
     * Center crop followed by rounded corners of radius AppUtils.dip2px(activity, 4). It is built
     * in onViewCreated, reused by both adapters and the banner loader, and is null until then.
     */
    public MultiTransformation<Bitmap> cornerTransformation;

    @BindView(R.id.meet_rlv)
    public RecyclerView recyclerView;

    @BindView(R.id.pullRefresh)
    public SwipeRefreshLayout pullRefresh;

    @BindView(R.id.empty_view)
    public EmptyView emptyView;

    public View headView, emptyViewLayout;
    public Banner banner;
    public BaseQuickAdapter<MainIndexListData, BaseViewHolder> adapter;
    /**
     * Page sent by loadList, starting at 1; when a later page fails, onSuccess decrements it.
     */
    public int page = 1;
    /**
     * Stays empty until dispatchVisibility copies ChaApplication.cityId in, and is sent as-is with
     * each list request.
     */
    public String cityId = "";
    /**
     * Replaced by the value carried in a "home_sex" event; empty until then.
     */
    public String sex = "";
    public boolean visibleToUser = false;//是否对用户可见
    public Unbinder unbinder;

    public static final int DEFAULT_VALUE = 0;
    /**
     * Row last acted on, set by FragmentItemChildClickListener before any child action runs.
     */
    public MainIndexListData currentItem;
    public ImageView likeIcon;
    public TextView likeNumText;
    public FindPouWin morePouWin;
    public LinearLayout likeLayout;
    /**
     * Like count parsed from currentItem when a like or unlike is sent.
     */
    public int markCount = 0;
    /**
     * Follow state of currentItem's author as the follow option last set it.
     */
    public boolean isFollowed = false;
    public List<String> bannerImages = new ArrayList<>();
    public SysReportWin reportWin;
    public SharePouWin sharePouWin;
    public boolean dataLoaded = false;

    /**
     * Static and given the fragment, so listener classes can call it. The map is turned into a
     * request body by netFactory.getRequestBody and sent through newsMark, and the result goes to
     * a FragmentLikeResponseListener for this fragment.
     */
    public static void submitMark(FindPage1Fragment fragment, String newsId, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("newsId", newsId);
        map.put("type", type);
        NetFactory netFactory = fragment.netFactory;
        ProgressObserver observer = new ProgressObserver<>(new FragmentLikeResponseListener(fragment), fragment.activity, false);
        netFactory.toSubscribe(RetrofitHttpUtil.getApiService().newsMark(netFactory.getRequestBody(map)), observer);
    }

    @Override
    public void dispatchVisibility(boolean visible) {
        // The listener, if any, is told before visibleToUser changes.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visible);
        }
        this.visibleToUser = visible;
        // cityId is filled from ChaApplication.cityId only while it is still empty, so an
        // existing value is never overwritten.
        if (visible && TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(ChaApplication.cityId)) {
            cityId = ChaApplication.cityId;
        }
    }

    public final void loadList(boolean isLoading) {
        // The refresh spinner is stopped as soon as the request starts, not when it completes.
        pullRefresh.setRefreshing(false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "new");
        params.put("cityId", cityId);
        params.put("sex", sex);
        // onSuccess reads the page field again when the response arrives, so changing page before
        // then changes which branch it takes.
        params.put("page", page);
        netFactory.getMainIndex(params, new ProgressObserver<MainIndexBean>(new OnResponseListener<MainIndexBean>() {
            @Override
            public void onSuccess(MainIndexBean bean) {
                // A null bean or list shows the retry view only on page 1; on later pages the
                // load-more is marked failed.
                if (bean == null || bean.getList() == null) {
                    if (page == 1) {
                        //数据为空
                        if (emptyView != null) {
                            emptyView.setVisibility(View.VISIBLE);
                            emptyView.showWithStatus(R.drawable.ic_default_page2, "服务错误，请重新加载", new RetryClickListener(FindPage1Fragment.this));
                        }
                    } else {
                        adapter.loadMoreFail();
                        // Stepping page back lets the next load-more ask for the same page again;
                        // for example, a failed page 3 returns page to 2.
                        page--;
                    }
                    return;
                }

                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                // Page 1 replaces all rows and publishes the hot list, while later pages append
                // rows or end paging.
                if (page == 1) {
                    //获取数据
                    if (bean.getList() != null && bean.getList().size() != 0) {
                        adapter.setNewData(bean.getList());
                    } else {
                        // An empty list still replaces the rows, so old rows are cleared.
                        adapter.setNewData(new ArrayList<MainIndexListData>());
                    }

                    if (bean.getHots() != null && bean.getHots().size() != 0) {
                        // Hot entries go to other subscribers under the tag "home_hot"; a null or
                        // empty list posts "home_hot_null" instead.
                        EventBus.getDefault().post(new EventMessage<>("home_hot", bean.getHots()));
                    } else {
                        CommonHelper.postEventMessage("home_hot_null", EventBus.getDefault());
                    }

                } else {
                    // loadMoreComplete runs before addData or loadMoreEnd, so the footer leaves
                    // its loading state first.
                    adapter.loadMoreComplete();
                    if (bean.getList() != null && bean.getList().size() != 0) {
                        adapter.addData(bean.getList());
                    } else {
                        // Passing false to loadMoreEnd keeps the end-of-list footer visible rather
                        // than removing it.
                        adapter.loadMoreEnd(false);//数据全部加载完毕
                    }
                }
            }
        }, activity, isLoading));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = View.inflate(activity, R.layout.fragment_meet_page, null);
        // Registration here pairs with the unregister in onDestroyView, so events arrive only
        // while the view exists.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, layout);

        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != unbinder) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        switch (event.getTag()) {
            case "home_sex":
                sex = (String) event.getObj();
                // A new sex filter restarts at page 1, so onSuccess replaces the rows rather than
                // appending to them.
                page = 1;
                loadList(true);
                break;
            case "page_top":
                // Scrolls only while visibleToUser, as last set by dispatchVisibility, is true.
                if (visibleToUser) {
                    recyclerView.smoothScrollToPosition(0);
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built before the adapter exists, because rows and image cells read it during bind.
        cornerTransformation = new MultiTransformation<>(new CenterCrop(),
            new RoundedCornersTransformation(AppUtils.dip2px(activity, 4), DEFAULT_VALUE, RoundedCornersTransformation.CornerType.ALL));

        pullRefresh.setOnRefreshListener(new SwipeRefreshListener(this));

        headView = getLayoutInflater().inflate(R.layout.head_meet_page2_view, null, false);
        banner = headView.findViewById(R.id.banner);


        HashMap<String, String> params = new HashMap<>();
        // Banner data is requested with an empty parameter map and handled by
        // BannerResponseListener.
        netFactory.getMainShows(params, new ProgressObserver<>(new BannerResponseListener(this), activity, false));

        emptyViewLayout = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        ImageView imgNoDataView = emptyViewLayout.findViewById(R.id.iv_empty);
        TextView tvEmpty = emptyViewLayout.findViewById(R.id.tv_empty);
        imgNoDataView.setImageResource(R.drawable.ic_default_page3);
        tvEmpty.setText("暂无数据~");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The header, empty view and load-more view are attached before setAdapter, and the first
        // page loads last.
        adapter = new FindPage1Adapter(this, R.layout.item_find_page1_view);
        // 点赞 评论 分享
        adapter.setOnItemChildClickListener(new FragmentItemChildClickListener(this));
        adapter.setOnLoadMoreListener(new FragmentLoadMoreListener(this), recyclerView);
        adapter.setEmptyView(emptyViewLayout);
        adapter.addHeaderView(headView);
        adapter.setLoadMoreView(new BaseLoadMoreView());
        recyclerView.setAdapter(adapter);
        loadList(true);
    }

    /**
     * Banner image loader that draws each url with the fragment's shared rounded-corner
     * transformation.
     */
    public class GlideImageLoader extends ImageLoader {
        /**
         * 自定义画版 - 图像加载器
         *
         * @param context   上下文
         * @param path      数据
         * @param imageView 视图
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            loadImage(path, imageView);
        }

        public void loadImage(Object path, ImageView imageView) {
            // path is cast to String, so each banner entry must be a String url; an empty url
            // leaves the view untouched.
            String url = (String) path;
            if (!TextUtils.isEmpty(url)) {
                Glide.with(getActivity())
                    .load(url)
                    .apply(RequestOptions.bitmapTransform(cornerTransformation))
                    .apply(AppUtils.getDefaultOptions())
                    .into(imageView);
            }
        }
    }


}
