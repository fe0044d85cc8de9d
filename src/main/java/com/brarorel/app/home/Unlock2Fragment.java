/*
 * Shows the records of type "2" from getUnlockList in the same paged, refreshable list as the
 * first tab, and masks them depending on ChaApplication.userId. When that id is "0", each row's
 * nickname and time become asterisks, the avatar is blurred and circle-cropped, and unlock_tv is
 * shown. Otherwise rows show real data and a row tap opens the user's profile. onViewCreated wires
 * the refresh and load-more callbacks and loads the first page without a progress display.
 * onResume reruns updateUnlockButton only while needsTabRefresh is true.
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

import app.home.callbacks.Unlock2LoadListener;
import app.home.callbacks.Unlock2LoadMoreListener;
import app.home.callbacks.Unlock2RefreshListener;
import app.home.callbacks.Unlock2UnlockClickListener;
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.AreaData;
import com.brarorel.app.data.UnlockData;
import com.brarorel.app.fragment.BaseFragment;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.view.BaseLoadMoreView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class Unlock2Fragment extends BaseFragment {
    @BindView(R.id.pullRefresh)
    public SwipeRefreshLayout pullRefresh;
    @BindView(R.id.unlock_rlv)
    public RecyclerView recyclerView;
    @BindView(R.id.unlock_tv)
    public TextView unlock_tv;
    public Unbinder unbinder;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the first tab's layout, which must also contain unlock_tv because the binding
        // requires that view.
        View rootView = View.inflate(activity, R.layout.fragment_unlock_page1, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    public int page = 1;
    public View emptyView;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("还没有异性解锁过你的联系方式哦,快去进行认证私聊吧");
        pullRefresh.setOnRefreshListener(new Unlock2RefreshListener(this));

        // Built before the adapter because the masked branch of convert uses it: a blur of radius
        // 20 on a bitmap sampled down by 6, then a circle crop.
        transformation = new MultiTransformation<>(
                new BlurTransformation(20, 6),
                new CircleCrop());

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseQuickAdapter<UnlockData,BaseViewHolder>(R.layout.item_unlock_view2) {
            @Override
            protected void convert(BaseViewHolder helper, UnlockData item) {

                // userId must be non-null here; "0" selects the masked rendering.
                if (ChaApplication.userId.equals("0")){
                    //昵称用*遮挡
                    if (!TextUtils.isEmpty(item.getNickName())){
                        // Starts from one asterisk and adds one per character, so a 3-character
                        // nickname becomes "****" (length plus one).
                        int length = item.getNickName().length();
                        String xing = "*";
                        for (int i = 0; i < length; i++){
                            xing = CommonHelper.concatStrings(xing, "*");
                        }
                        helper.setText(R.id.item_name_tv,xing);
                    }else {
                        // An empty nickname still shows three asterisks, so the masked field is
                        // never blank.
                        helper.setText(R.id.item_name_tv,"***");
                    }
                    //时间
                    if (!TextUtils.isEmpty(item.getUnlockTime())){
                        // Same masking for the time: a 10-character string gives 11 asterisks.
                        int length = item.getUnlockTime().length();
                        String xing = "*";
                        for (int i = 0; i < length; i++){
                            xing = CommonHelper.concatStrings(xing, "*");
                        }
                        helper.setText(R.id.item_time_tv,xing);
                    }else {
                        helper.setText(R.id.item_time_tv,"***");
                    }
                    ///头像
                    Glide.with(mContext)
                            .load(item.getAvatar())
                            .apply(RequestOptions.bitmapTransform(transformation))
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ic_sb16)
                                    .error(R.drawable.ic_sb16))///占位图
                            .into((ImageView) helper.getView(R.id.item_avatar_iv));
                }else {
                    ///头像
                    RequestManager manager = Glide.with(mContext);
                    // An empty avatar gives a null model rather than a request for an empty URL;
                    // AppUtils.getRequestOptions supplies the remaining options.
                    GlideUrl url = TextUtils.isEmpty(item.getAvatar()) ? null : new GlideUrl(item.getAvatar(), Headers.DEFAULT);
                    RequestBuilder builder = manager.load(url);
                    builder.apply(RequestOptions.circleCropTransform())
                            .apply(AppUtils.getRequestOptions())
                            .into((ImageView) helper.getView(R.id.item_avatar_iv));
                    //昵称
                    helper.setText(R.id.item_name_tv,item.getNickName());
                    //时间
                    helper.setText(R.id.item_time_tv,item.getUnlockTime());
                    // Only the unmasked branch sets a row click, which passes "3", the user id and
                    // the avatar to openUserProfile.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openUserProfile("3", item.getUserId(), item.getAvatar());
                        }
                    });
                }
                // 年龄 城市
                List<AreaData> areaDatas = AppUtils.getAreaList(item.getCityId());
                // Same brief as the first tab: age "25" gives "25岁", then CommonHelper.buildPair
                // with "/" appends the first area's name; getAreaList must not return null.
                String briefText = "";
                if (!TextUtils.isEmpty(item.getAge())) {
                    briefText = item.getAge() + "岁";
                }
                if (areaDatas.size() > 0) {
                    briefText = CommonHelper.buildPair(briefText, "/").append(areaDatas.get(0).getName()).toString();
                }
                // Set even when empty so a recycled row drops the old brief.
                if (!TextUtils.isEmpty(briefText)) {
                    helper.setText(R.id.item_brief_tv, briefText);
                } else {
                    helper.setText(R.id.item_brief_tv, "");
                }
            }
        };
        adapter.setOnLoadMoreListener(new Unlock2LoadMoreListener(this),recyclerView);
        adapter.setEmptyView(emptyView);
        adapter.setLoadMoreView(new BaseLoadMoreView());
        recyclerView.setAdapter(adapter);

        // The first load runs without the progress display, unlike the first tab.
        loadData(false);

    }

    public MultiTransformation<Bitmap> transformation;

    public final void loadData(boolean showLoading) {
        // Stops the refresh spinner before each request; page and type "2" go to the same endpoint
        // as the first tab.
        pullRefresh.setRefreshing(false);
        Map<String, Object> map = new HashMap<>();
        map.put("page",page);
        map.put("type","2");
        netFactory.getUnlockList(map, new ProgressObserver<>(new Unlock2LoadListener(this), activity, showLoading));
    }



    /**
     * False by default, so onResume leaves unlock_tv alone until another object sets this flag.
     */
    public boolean needsTabRefresh = false;
    public BaseQuickAdapter<UnlockData, BaseViewHolder> adapter;


    @Override
    public void onResume() {
        super.onResume();
        if (needsTabRefresh) {
            updateUnlockButton();
        }
    }
    /**
     * Shows unlock_tv only when userId is "0"; each call replaces the click listener, so repeated
     * calls keep a single Unlock2UnlockClickListener.
     */
    public final void updateUnlockButton() {

        if (ChaApplication.userId.equals("0")){
            unlock_tv.setVisibility(View.VISIBLE);
        }else {
            unlock_tv.setVisibility(View.GONE);
        }
        unlock_tv.setOnClickListener(new Unlock2UnlockClickListener(this));
    }

}
