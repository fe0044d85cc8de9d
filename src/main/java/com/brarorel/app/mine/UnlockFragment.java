/*
 * Shows a paged list of unlock records in a pull-to-refresh RecyclerView, masking nickname, unlock
 * time and avatar when ChaApplication.userId is the string "0". onCreateView inflates and binds
 * the views. onViewCreated builds the Glide transforms, the adapter and the listener objects, then
 * requests the first page. Each listener (refresh, load-more, child click, pay click, response)
 * receives this fragment, so the fragment's fields are the state they share. loadUnlocks sends the
 * current page value, and updateUnlockView toggles the unlock prompt from the same userId check
 * used when rows are drawn.
 */
package com.brarorel.app.mine;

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

import app.mine.listener.UnlockChildClickListener;
import app.mine.listener.UnlockLoadMoreListener;
import app.mine.listener.UnlockPayClickListener;
import app.mine.listener.UnlockRefreshListener;
import app.mine.listener.UnlockResponseListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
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

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class UnlockFragment extends BaseFragment {

    /**
     * Bound by ButterKnife in onCreateView, so these views are null before that call and again
     * after onDestroyView unbinds them.
     */
    @BindView(R.id.pullRefresh)
    public SwipeRefreshLayout pullRefresh;
    @BindView(R.id.unlock_rlv)
    public RecyclerView recyclerView;

    @BindView(R.id.unlock_tv)
    public TextView unlock_tv;

    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    public Unbinder unbinder;
    /**
     * Sent as the "page" parameter by loadUnlocks, starting at 1.
     */
    public int page = 1;

    public View emptyView;
    /**
     * Draws UnlockData rows; emptyView is attached in onViewCreated so a list with no rows shows
     * that message instead.
     */
    public BaseQuickAdapter<UnlockData, BaseViewHolder> adapter;

    public MultiTransformation<Bitmap> roundTransform;
    /**
     * Radius-20, sampling-6 blur followed by a circle crop, applied to avatars in the masked row
     * branch.
     */
    public MultiTransformation<Bitmap> blurTransform;

    /**
     * While false, onResume skips updateUnlockView.
     */
    public boolean needRefresh = false;


    /**
     * Stops any running refresh spinner before the request goes out, so a pull-to-refresh that
     * triggered this call doesn't stay spinning. The result is delivered through
     * UnlockResponseListener holding this fragment, and isProgress is forwarded to
     * ProgressObserver.
     */
    public final void loadUnlocks(boolean isProgress) {
        pullRefresh.setRefreshing(false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        netFactory.getUnlockList(map, new ProgressObserver<>(new UnlockResponseListener(this), activity,isProgress));
    }

    public final void updateUnlockView(){
        // The prompt is visible only while userId equals "0". The click listener is set again on
        // every call.
        if (!(ChaApplication.userId.equals("0")))
        {
            unlock_tv.setVisibility(View.GONE);
        }else {
            unlock_tv.setVisibility(View.VISIBLE);
        }
        unlock_tv.setOnClickListener(new UnlockPayClickListener(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, then bound so the @BindView fields are set before onViewCreated
        // uses them.
        View view = View.inflate(activity, R.layout.fragment_unlock_page, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing unbinder after unbinding keeps a repeated onDestroyView from calling unbind
        // twice, which would throw because the binding clears its target on the first call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(needRefresh){
            updateUnlockView();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        TextView emptyTv = emptyView.findViewById(R.id.tv_empty);
        // Picks one of two empty-state messages, using the same viewableCount == 1 test that later
        // decides whether the contact icons show.
        if (ChaApplication.viewableCount == 1) {
            emptyTv.setText("暂无3个月内的解锁记录哦，快去主页寻找心仪的ta吧");
        }else {
            emptyTv.setText("还没有异性解锁过你的联系方式哦,快去进行认证私聊吧");
        }

        pullRefresh.setOnRefreshListener(new UnlockRefreshListener(this));

        // Center-crop, then 10 dp rounded corners with no margin on every corner.
        roundTransform = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(AppUtils.dp2px(activity, 10), 0, RoundedCornersTransformation.CornerType.ALL));
        blurTransform = new MultiTransformation<>(new BlurTransformation(20, 6), new CircleCrop());

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseQuickAdapter<UnlockData, BaseViewHolder>(R.layout.item_unlock_view) {
            @Override
            public void convert(BaseViewHolder helper, UnlockData item) {
                // Real data is shown unless userId equals "0". An empty avatar URL loads null
                // rather than a GlideUrl, so Glide falls back to whatever avatarOptions supplies.
                if (!(ChaApplication.userId.equals("0")))
                {
                    Glide.with(mContext)
                            .load(TextUtils.isEmpty(item.getAvatar()) ? null : new GlideUrl(item.getAvatar(), Headers.DEFAULT))
                            .apply(RequestOptions.circleCropTransform())
                            .apply(AppUtils.avatarOptions())
                            .into((ImageView) helper.getView(R.id.item_avatar_iv));
                    helper.setText(R.id.item_name_tv, item.getNickName());
                    helper.setText(R.id.item_time_tv, item.getUnlockTime());

                }else {
                    //昵称用星号遮挡
                    String resultStr = "*";
                    // The mask is one star longer than the text: a 3-character nickname gives
                    // "****". An empty or null nickname gives a fixed "***".
                    if (!TextUtils.isEmpty(item.getNickName())){
                        int Stard_length = item.getNickName().length();
                        for (int j = 0; j < Stard_length; j++) {
                            resultStr = resultStr + "*";
                        }
                        helper.setText(R.id.item_name_tv, resultStr);
                    }else {

                        helper.setText(R.id.item_name_tv, "***");
                    }

                    //解锁时间用星号遮挡
                    if (!TextUtils.isEmpty(item.getUnlockTime())){
                        // resultStr is reset here because it still holds the nickname mask. An
                        // unlock time of 16 characters becomes 17 stars.
                        resultStr = "*";
                        int Stard_length = item.getUnlockTime().length();
                        for (int j = 0; j < Stard_length; j++) {
                            resultStr = resultStr + "*";
                        }
                        helper.setText(R.id.item_time_tv, resultStr);
                    }else {

                        helper.setText(R.id.item_time_tv, "***");
                    }

                    //设置模糊头像
                    Glide.with(mContext)
                            .load(item.getAvatar())
                            .apply(RequestOptions.bitmapTransform(blurTransform))
                            .apply(AppUtils.blurAvatarOptions())
                            .apply(RequestOptions.errorOf(R.drawable.ic_default_head))
                            .into((ImageView) helper.getView(R.id.item_avatar_iv));
                }


                // Builds "age岁/" plus the first matching area name. Age "25" with a city gives
                // "25岁/" followed by the city name, and age without a city leaves the trailing
                // slash. When both are missing, the placeholder text is used.
                List<AreaData> cityList = AppUtils.getAreaList(item.getCityId());
                String textStr = "";
                if (!TextUtils.isEmpty(item.getAge()))
                    textStr += (item.getAge() + "岁/");
                if (cityList.size() > 0)
                    textStr = new StringBuilder(textStr).append(cityList.get(0).getName()).toString();
                if (!TextUtils.isEmpty(textStr)) {
                    helper.setText(R.id.item_brief_tv, textStr);
                } else {
                    helper.setText(R.id.item_brief_tv, "暂未填写");
                }
                ImageView imageView = helper.getView(R.id.item_impression_iv);
                ImageView contactIv = helper.getView(R.id.item_wx_iv);
                // The impression and contact icons are shown and made clickable only when
                // viewableCount is 1. The avatar click is registered for every row.
                if (ChaApplication.viewableCount == 1) {
                    imageView.setVisibility(View.VISIBLE);
                    contactIv.setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.item_impression_iv);
                    helper.addOnClickListener(R.id.item_wx_iv);
                } else {
                    imageView.setVisibility(View.GONE);
                    contactIv.setVisibility(View.GONE);
                }
                helper.addOnClickListener(R.id.item_avatar_iv);
            }
        };
        adapter.setOnLoadMoreListener(new UnlockLoadMoreListener(this), recyclerView);
        adapter.setEmptyView(emptyView);
        adapter.setLoadMoreView(new BaseLoadMoreView());
        adapter.setOnItemChildClickListener(new UnlockChildClickListener(this));
        recyclerView.setAdapter(adapter);

        // Runs last so the first request goes out only after the adapter, empty view and listeners
        // are in place, with the progress flag on.
        loadUnlocks(true);
    }
}
