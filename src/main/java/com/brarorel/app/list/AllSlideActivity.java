/*
 * Shows a paged list of rows keyed by a time string, each row holding an inner grid of people.
 * initData reads the stored "user_sex" value to pick a mode. A value of 2 selects "谁喜欢我" with
 * three-column grids and a header banner for userId "0"; any other value selects "滑卡记录" with
 * two-column grids. After building the adapters, it calls loadData for pageIndex. The response
 * goes to a ContactListResponseListener, and load-more requests go to a LoadMoreListener; both are
 * built with this activity. refreshVipButton runs on every resume.
 */
package com.brarorel.app.list;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonHelper;
import app.list.listener.ContactListResponseListener;
import app.list.listener.ItemClickListener;
import app.list.listener.ItemOpenClickListener;
import app.list.listener.LoadMoreListener;
import app.list.listener.LoginClickListener;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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
import com.brarorel.app.data.ContactSlideDataListBean;
import com.brarorel.app.data.ContactSlideListBean;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.net.RetrofitHttpUtil;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.utils.SPUtils;
import com.brarorel.app.view.BaseLoadMoreView;
import com.brarorel.app.view.TitleBar;

import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 滑卡记录-谁喜欢我
 */
public class AllSlideActivity extends BaseActivity {

    public static final int NONE = 0;

    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.all_slide_tlv)
    public RecyclerView recyclerView;
    @BindView(R.id.slide_vip_tv)
    public TextView slide_vip_tv;

    /**
     * The outer adapter, with one row per ContactSlideListBean. Its header and empty view are
     * attached in initData.
     */
    public BaseQuickAdapter<ContactSlideListBean, BaseViewHolder> adapter;
    //是否显示滑卡记录
    public boolean showSlideRecord = true;
    public View emptyView;

    //当前页码
    public int pageIndex = 1;
    public View headView;

    /**
     * Both transformations are built in initData, and the inner adapters read them at bind time.
     * Blur runs first, before the center crop and the 10dp rounded corners; cropTransform applies
     * the same steps without the blur.
     */
    public MultiTransformation<Bitmap> blurTransform;
    public MultiTransformation<Bitmap> cropTransform;


    /**
     * This field is reassigned every time an outer row binds, so it only refers to the inner
     * adapter of the most recently bound row.
     */
    public BaseQuickAdapter<ContactSlideDataListBean, BaseViewHolder> itemAdapter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_all_slide_view);
    }

    @Override
    public void initData() {
        // Falls back to 1 when the key is missing. Only a stored value of exactly 2 selects the
        // "谁喜欢我" mode.
        Integer userSex = (Integer) SPUtils.get("user_sex", 1);
        if (userSex == 2) {
            showSlideRecord = false;
            titleBar.setTitle("谁喜欢我");
        } else {
            showSlideRecord = true;
            titleBar.setTitle("滑卡记录");
        }
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        headView = getLayoutInflater().inflate(R.layout.view_all_slide_head, null, false);
        ImageView iv = emptyView.findViewById(R.id.iv_empty);
        TextView tv = emptyView.findViewById(R.id.tv_empty);
        iv.setImageResource(R.drawable.ic_default_page3);
        tv.setText("暂无数据~");
        TextView sex1_tv = headView.findViewById(R.id.sex_1_tv);
        RelativeLayout sex2_ll = headView.findViewById(R.id.sex_2_rl);
        if (showSlideRecord) {
            sex1_tv.setVisibility(View.VISIBLE);
            sex2_ll.setVisibility(View.GONE);
        } else {
            sex1_tv.setVisibility(View.GONE);
            // The banner appears only in the "谁喜欢我" mode and only while the user id is "0"; in
            // every other case it stays hidden.
            if (ChaApplication.userId.equals("0")) {
                sex2_ll.setVisibility(View.VISIBLE);
            } else {
                sex2_ll.setVisibility(View.GONE);
            }
        }
        // The corner radius is converted from 10dp to pixels for the current screen, with a margin
        // of 0 on all corners.
        blurTransform = new MultiTransformation<>(new BlurTransformation(30, 3), new CenterCrop(), new RoundedCornersTransformation(AppUtils.dp2px(activity, 10), 0, RoundedCornersTransformation.CornerType.ALL));
        cropTransform = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(AppUtils.dp2px(activity, 10), 0, RoundedCornersTransformation.CornerType.ALL));
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        adapter = new BaseQuickAdapter<ContactSlideListBean, BaseViewHolder>(R.layout.item_all_slide_view) {
            @Override
            public void convert(BaseViewHolder holder, ContactSlideListBean bean) {
                String time = bean.getTime();
                // A row whose time is empty or has no "/" gets blank times and an empty inner
                // grid.
                if (TextUtils.isEmpty(time) || !time.contains("/")) {
                    holder.setText(R.id.item_time1_tv, "");
                    holder.setText(R.id.item_time2_tv, "");
                    ((RecyclerView) holder.getView(R.id.item_rlv)).setAdapter(null);
                    return;
                }
                // The slash stays with the first part. For example, the time "03/15" gives i = 3,
                // so item_time1_tv shows "03/" and item_time2_tv shows "15".
                int i = time.indexOf("/") + 1;
                holder.setText(R.id.item_time1_tv, time.substring(0, i));
                holder.setText(R.id.item_time2_tv, time.substring(i));
                RecyclerView item_rlv = holder.getView(R.id.item_rlv);
                // Each bind creates a fresh layout manager and inner adapter, so a recycled row
                // never keeps the children of a previous row.
                if (showSlideRecord) {
                    List<ContactSlideDataListBean> data = bean.getData();
                    item_rlv.setLayoutManager(new GridLayoutManager(activity, 2));
                    itemAdapter = new BaseQuickAdapter<ContactSlideDataListBean, BaseViewHolder>(R.layout.item_all_slide_sex1_view) {
                        @Override
                        public void convert(BaseViewHolder holder, ContactSlideDataListBean bean) {
                            ImageView item_avatar_iv = holder.getView(R.id.item_avatar_iv);
                            RequestBuilder builder = Glide.with(mContext).load(new GlideUrl(bean.getImagePath(), Headers.DEFAULT));
                            // If the load fails, the image_loading drawable is shown instead.
                            builder.apply(RequestOptions.bitmapTransform(cropTransform)).apply(RequestOptions.errorOf(R.drawable.image_loading)).into(item_avatar_iv);
                            holder.setText(R.id.item_title_tv, bean.getTitle());
                        }
                    };
                    // Clicks in the two-column grid go to ItemOpenClickListener, while the
                    // three-column grid uses ItemClickListener.
                    itemAdapter.setOnItemClickListener(new ItemOpenClickListener(AllSlideActivity.this));
                    item_rlv.setAdapter(itemAdapter);
                    itemAdapter.setNewData(data);
                } else {
                    List<ContactSlideDataListBean> data = bean.getData();
                    item_rlv.setLayoutManager(new GridLayoutManager(activity, 3));
                    itemAdapter = new BaseQuickAdapter<ContactSlideDataListBean, BaseViewHolder>(R.layout.item_all_slide_sex2_view) {
                        @Override
                        public void convert(BaseViewHolder holder, ContactSlideDataListBean bean) {
                            ImageView item_avatar_iv = holder.getView(R.id.item_avatar_iv);
                            // Avatars are blurred only for user id "0"; any other user sees them
                            // only cropped and rounded.
                            if (ChaApplication.userId.equals("0")) {
                                RequestBuilder builder = Glide.with(mContext).load(new GlideUrl(bean.getImagePath(), Headers.DEFAULT));
                                builder.apply(RequestOptions.bitmapTransform(blurTransform)).apply(AppUtils.getImageOptions()).into(item_avatar_iv);
                            } else {
                                RequestBuilder builder = Glide.with(mContext).load(new GlideUrl(bean.getImagePath(), Headers.DEFAULT));
                                builder.apply(RequestOptions.bitmapTransform(cropTransform)).apply(AppUtils.getImageOptions()).into(item_avatar_iv);
                            }
                            holder.setText(R.id.item_title_tv, bean.getTitle());
                        }
                    };
                    itemAdapter.setOnItemClickListener(new ItemClickListener(AllSlideActivity.this));
                    item_rlv.setAdapter(itemAdapter);
                    itemAdapter.setNewData(data);
                }
            }
        };
        // Load-more, the empty view, the header and the footer view are all set before the adapter
        // is attached to the RecyclerView.
        adapter.setOnLoadMoreListener(new LoadMoreListener(this), recyclerView);
        adapter.setEmptyView(emptyView);
        adapter.addHeaderView(headView);
        adapter.setLoadMoreView(new BaseLoadMoreView());
        recyclerView.setAdapter(adapter);
        recyclerView.smoothScrollToPosition(0);
        // Passing true asks the ProgressObserver to show progress for this first load.
        loadData(true);
    }

    /**
     * Sends the page number through netFactory.buildParams and passes the loading flag on to the
     * ProgressObserver. This method never changes pageIndex itself.
     */
    public final void loadData(boolean loading) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        ProgressObserver observer = new ProgressObserver<>(new ContactListResponseListener(this), activity, loading);
        CommonHelper.subscribeWithProgress(netFactory, RetrofitHttpUtil.getApiService().requestAllSlideList(netFactory.buildParams(map)), observer);
    }

    /**
     * The button is visible only in the "谁喜欢我" mode, for user id "0", and when the outer list
     * holds at least one row. For example, in the "滑卡记录" mode it is always hidden. Because it
     * reads adapter.getData, it reflects only the rows loaded so far.
     */
    public final void refreshVipButton() {
        boolean show = false;
        if (!showSlideRecord && ChaApplication.userId.equals("0")) {
            List<ContactSlideListBean> data = adapter.getData();
            if (data != null && data.size() != 0) {
                slide_vip_tv.setVisibility(View.VISIBLE);
                slide_vip_tv.setOnClickListener(new LoginClickListener(this));
                show = true;
            }
        }
        if (!show) {
            slide_vip_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume against the current ChaApplication.userId and the loaded rows.
        refreshVipButton();
    }
}
