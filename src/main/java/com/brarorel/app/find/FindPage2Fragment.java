/*
 * Shows a two-column grid of index entries loaded page by page from the network. Each entry has a
 * cover image, a round avatar, a name, an optional distance and optional text. onCreateView
 * registers on the event bus and binds the views; onDestroyView undoes both. onViewCreated builds
 * the adapter and starts the first load. The page, sex and cityId fields feed every request built
 * in loadData, and the response callback branches on whether page is 1 to either replace or append
 * the adapter's data. Refresh, load-more and retry go through handler objects that are handed this
 * fragment.
 */
package com.brarorel.app.find;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.find.handlers.Page2ClickListener;
import app.find.handlers.Page2LoadMoreListener;
import app.find.handlers.Page2RefreshListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.EventMessage;
import com.brarorel.app.data.MainIndexBean;
import com.brarorel.app.data.MainIndexListData;
import com.brarorel.app.fragment.BaseFragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.view.BaseLoadMoreView;
import com.brarorel.app.view.EmptyView;

import java.util.HashMap;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindPage2Fragment extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.pullRefresh)
    public SwipeRefreshLayout pullRefresh;
    @BindView(R.id.meet_rlv)
    public RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    public EmptyView emptyView;

    /**
     * Page number sent with each request. It starts at 1, where results replace the list, and is
     * decremented when a later page comes back without a list.
     */
    public int page = 1;

    /**
     * Filters sent with each request. Both stay empty strings until a home_sex event sets sex or
     * dispatchVisibility copies the application-wide city id.
     */
    public String cityId = "";
    public String sex = "";
    /**
     * Custom empty layout handed to the adapter, which shows it when page 1 yields an empty list.
     */
    public View emptyContainerView;
    /**
     * Center-crop plus 4dp rounding of only the top-left and top-right corners, built once and
     * shared by every cover image load.
     */
    public MultiTransformation<Bitmap> cornerTransformation;
    public BaseQuickAdapter<MainIndexListData, BaseViewHolder> adapter;
    /**
     * Set by dispatchVisibility, so a page_top event scrolls only the fragment currently visible.
     */
    public boolean visibleToUser = false;
    public Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent, then registers on the bus before binding views; onDestroyView
        // reverses both steps.
        View view = View.inflate(activity, R.layout.fragment_find2_page, null);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the three view fields, so code that runs after onDestroyView must
        // null-check them, as the response handler does for emptyView.
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because both branches touch views. A null tag would make the
     * string switch throw a NullPointerException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        String tag = event.getTag();
        switch (tag) {
            case "page_top":
                if (visibleToUser) {
                    recyclerView.smoothScrollToPosition(0);
                }
                break;
            case "home_sex":
                // A sex change restarts from page 1 with the progress indicator shown, so the
                // reply replaces the list instead of appending to it.
                sex = (String) event.getObj();
                page = 1;
                loadData(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The 4dp radius is converted to pixels for the current display, with a margin of 0.
        RoundedCornersTransformation transformation1 = new RoundedCornersTransformation(AppUtils.dip2px(activity, 4), 0,
                RoundedCornersTransformation.CornerType.TOP_LEFT);
        RoundedCornersTransformation transformation2 = new RoundedCornersTransformation(AppUtils.dip2px(activity, 4), 0,
                RoundedCornersTransformation.CornerType.TOP_RIGHT);
        cornerTransformation = new MultiTransformation<>(new CenterCrop(),
                transformation1, transformation2);
        pullRefresh.setOnRefreshListener(new Page2RefreshListener(this));
        // Filled here with a fixed image and text before being handed to the adapter below.
        emptyContainerView = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        ImageView imageView = emptyContainerView.findViewById(R.id.iv_empty);
        TextView textView = emptyContainerView.findViewById(R.id.tv_empty);
        imageView.setImageResource(R.drawable.ic_default_page3);
        textView.setText("暂无数据~");
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        adapter = new BaseQuickAdapter<MainIndexListData, BaseViewHolder>(R.layout.item_find_page2_view) {
            @Override
            public void convert(BaseViewHolder viewHolder, MainIndexListData item) {
                ImageView imageView = viewHolder.getView(R.id.item_iv);
                ImageView avatarIv = viewHolder.getView(R.id.item_avatar_iv);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // Cell height is half of the screen width minus 55dp. For example, on a
                // 1080px-wide screen where dp2px(55) gives 165, the height is (1080 − 165) / 2 =
                // 457px, using integer division.
                layoutParams.height = (AppUtils.getScreenWidth() - AppUtils.dp2px(55)) / 2;
                imageView.setLayoutParams(layoutParams);
                Glide.with(mContext).load(new GlideUrl(item.getImagePath(), Headers.DEFAULT))
                        .apply(RequestOptions.bitmapTransform(cornerTransformation))
                        .apply(new RequestOptions().placeholder(R.drawable.img_faxian_tuijian_zhaopian)
                                .error(R.drawable.img_faxian_tuijian_zhaopian))
                        .into(imageView);
                // An empty avatar path loads null instead of a URL, so the request never fetches
                // anything and ends on the avatar drawable that serves as both placeholder and
                // error.
                Glide.with(mContext).load(TextUtils.isEmpty(item.getAvatar()) ? null : new GlideUrl(item.getAvatar(), Headers.DEFAULT))
                        .apply(RequestOptions.circleCropTransform())
                        .apply(new RequestOptions().placeholder(R.drawable.img_faxian_paihangbang_touxiang)
                                .error(R.drawable.img_faxian_paihangbang_touxiang)).into(avatarIv);
                viewHolder.setText(R.id.item_name_tv, item.getNickName());
                if (!TextUtils.isEmpty(item.getDistance())) {
                    // Here setGone(id, true) makes the view visible and false hides it, so
                    // distance and text show only when they are non-empty.
                    viewHolder.setGone(R.id.distance_tv, true);
                    viewHolder.setText(R.id.distance_tv, item.getDistance());
                } else {
                    viewHolder.setGone(R.id.distance_tv, false);
                }
                if (!TextUtils.isEmpty(item.getContent())) {
                    viewHolder.setText(R.id.item_tv, item.getContent());
                    viewHolder.setGone(R.id.item_tv, true);
                } else {
                    viewHolder.setGone(R.id.item_tv, false);
                }
            }
        };
        // Reads the tapped item back from the adapter by position and opens the detail screen for
        // its news id.
        adapter.mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MainIndexListData item = (MainIndexListData) adapter.getItem(position);
                FindDetailActivity.start(activity, item.getNewsId());
            }
        };
        adapter.setOnLoadMoreListener(new Page2LoadMoreListener(this), recyclerView);
        adapter.setEmptyView(emptyContainerView);
        // BaseLoadMoreView replaces the adapter's default load-more footer.
        adapter.mLoadMoreView = new BaseLoadMoreView();
        recyclerView.setAdapter(adapter);
        // First load without the progress indicator, using the current page, sex and cityId (page
        // 1 and empty filters for a fresh fragment).
        loadData(false);
    }

    @Override
    public void dispatchVisibility(boolean visible) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visible);
        }
        visibleToUser = visible;
        if (visible) {
            if (TextUtils.isEmpty(cityId)) {
                if (!TextUtils.isEmpty(ChaApplication.cityId)) {
                    cityId = ChaApplication.cityId;
                }
            }
        }
    }

    public final void loadData(boolean showPro) {
        // Stops any refresh spinner as soon as the request is made, so the swipe indicator never
        // waits for the response.
        pullRefresh.setRefreshing(false);
        HashMap<String, Object> map = new HashMap<>();
        // type is always sent empty, and page goes into the map boxed as an Integer.
        map.put("type", "");
        map.put("cityId", cityId);
        map.put("sex", sex);
        map.put("page", page);
        netFactory.getMainIndexList(map,
                new ProgressObserver(new OnResponseListener<MainIndexBean>() {
                    @Override
                    public void onSuccess(MainIndexBean data) {
                        // A null body or list on page 1 shows the error view with a retry action;
                        // on later pages it marks the load-more as failed.
                        if (data == null || data.getList() == null) {
                            if (page == 1) {
                                if (emptyView != null) {
                                    // emptyView is null after the views are unbound, so a response
                                    // that arrives after onDestroyView skips it.
                                    emptyView.setVisibility(View.VISIBLE);
                                    emptyView.show(R.drawable.ic_default_page2, "服务错误，请重新加载",
                                            new Page2ClickListener(FindPage2Fragment.this));
                                }
                            } else {
                                adapter.loadMoreFail();
                                // Steps page back after a failed later page, so page again matches
                                // the last page that was actually shown.
                                page--;
                            }

                        } else {
                            if (emptyView != null) {
                                emptyView.setVisibility(View.GONE);
                            }
                            // Page 1 and later pages use different adapter calls; an empty page 1
                            // clears the adapter so its empty view shows.
                            if (page == 1) {
                                // Replaces all rows. This is also the path taken after a sex
                                // change resets page to 1.
                                adapter.setNewData(data.getList());
                            } else {
                                // Resets the footer before deciding. An empty later page ends
                                // load-more, and loadMoreEnd(false) keeps the end footer visible
                                // rather than removing it.
                                adapter.loadMoreComplete();
                                if (data.getList() != null && data.getList().size() != 0) {
                                    adapter.addData(data.getList());
                                } else {
                                    adapter.loadMoreEnd(false);
                                }
                            }

                        }
                    }
                }, activity, showPro)
        );
    }
}
