/*
 * Shows the records of type "1" from getUnlockList as a paged list with pull-to-refresh, load-more
 * and an empty-state message. onCreateView inflates and binds the views. onViewCreated then builds
 * the empty view and the adapter, hands this fragment to the refresh, load-more and child-click
 * callback objects, and requests the first page. loadData sends the current value of page with the
 * type, and an Unlock1LoadListener built around this fragment receives the result. The bound views
 * exist only between onCreateView and onDestroyView.
 */
package com.brarorel.app.home;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.callbacks.Unlock1LoadListener;
import app.home.callbacks.UnlockChildClickListener;
import app.home.callbacks.UnlockLoadMoreListener;
import app.home.callbacks.UnlockRefreshListener;
import app.util.CommonHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.brarorel.app.data.AreaData;
import com.brarorel.app.data.UnlockData;
import com.brarorel.app.fragment.BaseFragment;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.view.BaseLoadMoreView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class Unlock1Fragment extends BaseFragment {
    @BindView(R.id.pullRefresh)
    public SwipeRefreshLayout pullRefresh;
    @BindView(R.id.unlock_rlv)
    public RecyclerView recyclerView;
    public Unbinder unbinder;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the host activity as context and no parent; the inflater and container
        // arguments go unused.
        View rootView = View.inflate(activity, R.layout.fragment_unlock_page1, null);
        // Fills pullRefresh and recyclerView through the generated binding, which onViewCreated
        // depends on having run.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind sets the bound views to null, so nothing may touch them after this point; the
        // null check covers a view that was never bound.
        if (unbinder != null) unbinder.unbind();
    }

    /**
     * Public page number sent with each request, starting at 1; loadData itself never changes it.
     */
    public int page = 1;
    public View emptyView;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Inflated detached (null parent, not attached) so the adapter can host it as its empty
        // view.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无3个月内的解锁记录哦，快去主页寻找心仪的ta吧");
        pullRefresh.setOnRefreshListener(new UnlockRefreshListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseQuickAdapter<UnlockData,BaseViewHolder>(R.layout.item_unlock_view1) {
            @Override
            protected void convert(BaseViewHolder helper, UnlockData item) {

                ///头像
                RequestManager manager = Glide.with(mContext);
                // An empty avatar gives a null model instead of a request for an empty URL, which
                // leaves the ic_sb16 image in the view.
                GlideUrl url = TextUtils.isEmpty(item.getAvatar()) ? null : new GlideUrl(item.getAvatar(), Headers.DEFAULT);
                RequestBuilder builder = manager.load(url);
                builder.apply(RequestOptions.circleCropTransform())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_sb16)
                                .error(R.drawable.ic_sb16))///占位图
                        .into((ImageView) helper.getView(R.id.item_avatar_iv));
                //昵称
                helper.setText(R.id.item_name_tv,item.getNickName());
                //时间
                helper.setText(R.id.item_time_tv,item.getUnlockTime());
                // 年龄 城市
                List<AreaData> areaDatas = AppUtils.getAreaList(item.getCityId());
                // Builds the age/city line. With age "25" it starts as "25岁"; if the city list has
                // an entry, the text goes with "/" to CommonHelper.buildPair and the first area's
                // name is appended. getAreaList must not return null, because size() is called on
                // its result.
                String briefText = "";
                if (!TextUtils.isEmpty(item.getAge())) {
                    briefText = item.getAge() + "岁";
                }
                if (areaDatas.size() > 0) {
                    briefText = CommonHelper.buildPair(briefText, "/").append(areaDatas.get(0).getName()).toString();
                }
                // Text is set even when empty so a recycled row does not keep the previous item's
                // brief.
                if (!TextUtils.isEmpty(briefText)) {
                    helper.setText(R.id.item_brief_tv, briefText);
                } else {
                    helper.setText(R.id.item_brief_tv, "");
                }
                // Taps on these three views reach UnlockChildClickListener as child clicks.
                helper.addOnClickListener(R.id.item_impression_iv);
                helper.addOnClickListener(R.id.item_wx_iv);
                helper.addOnClickListener(R.id.item_avatar_iv);
            }
        };
        // Load-more is tied to recyclerView, so reaching the end of the list calls
        // UnlockLoadMoreListener with this fragment.
        adapter.setOnLoadMoreListener(new UnlockLoadMoreListener(this),recyclerView);
        adapter.setEmptyView(emptyView);
        adapter.setLoadMoreView(new BaseLoadMoreView());
        adapter.setOnItemChildClickListener(new UnlockChildClickListener(this));
        recyclerView.setAdapter(adapter);

        // The first request shows the progress display.
        loadData(true);

        transformation = new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCornersTransformation(AppUtils.dp2px(activity, 10), 0, RoundedCornersTransformation.CornerType.ALL));

    }

    public MultiTransformation<Bitmap> transformation;

    public final void loadData(boolean showLoading) {
        // Stops the pull-to-refresh spinner before the request starts; any progress display then
        // comes from ProgressObserver when showLoading is true.
        pullRefresh.setRefreshing(false);
        Map<String, Object> map = new HashMap<>();
        // type is sent as the string "1" and page as a boxed int.
        map.put("type","1");
        map.put("page",page);
        netFactory.getUnlockList(map, new ProgressObserver<>(new Unlock1LoadListener(this), activity,showLoading));
    }

    public BaseQuickAdapter<UnlockData, BaseViewHolder> adapter;
}
