/*
 * Shows a paged, pull-to-refresh list of users requested with type "new" and narrowed by filter
 * values that arrive as EventBus "filter_bean" messages. onCreateView inflates the layout, binds
 * views and registers for events; onViewCreated builds image transformations, the adapter and its
 * listeners, then makes the first request. loadPage turns the non-empty filter fields and the
 * current page into a query map and hands the result to a MeetPage23ResponseListener. The filter
 * fields, page, adapter and views are public and are reachable by the refresh, load-more, response
 * and click listener objects, which all receive this fragment. showVerifyGuide opens a dialog that
 * cannot be cancelled and shows the given account's avatar.
 */
package com.brarorel.app.meet;

import android.app.Dialog;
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

import app.util.CommonHelper;
import app.meet.listener.MeetPage23ResponseListener;
import app.meet.listener.MeetPage23VerifyClickListener;
import app.meet.listener.DialogDismissClickListener;
import app.meet.listener.MeetPage23LoadMoreListener;
import app.meet.listener.MeetPage23RefreshListener;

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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.data.EventMessage;
import com.brarorel.app.data.FilterBean;
import com.brarorel.app.data.NormalListBean;
import com.brarorel.app.fragment.BaseFragment;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.view.BaseLoadMoreView;
import com.brarorel.app.view.EmptyView;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetPage23Fragment extends BaseFragment {
    public static final int defaultValue = 0;
    @BindView(R.id.pullRefresh)
    public SwipeRefreshLayout pullRefresh;
    /**
     * Holds the binding returned by ButterKnife.bind; onDestroyView releases it so the view fields
     * are nulled.
     */
    public Unbinder unbinder;
    @BindView(R.id.meet_rlv)
    public RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    public EmptyView emptyView;

    public BaseQuickAdapter<NormalListBean, BaseViewHolder> adapter;
    public View emptyLayout;
    /**
     * Both transformations are built in onViewCreated and stay null until then; the rounded one
     * styles the avatar in showVerifyGuide.
     */
    public MultiTransformation<Bitmap> blurCircleTransform;
    public MultiTransformation<Bitmap> roundedCornersTransform;
    /**
     * Each filter value that is empty is left out of the request; a filter event replaces all of
     * them at once.
     */
    public String cityId = "";
    public String age = "";
    public String purpose = "";
    public String disposition = "";
    public String realVerify = "";
    public String nameVerify = "";
    public String educationVerify = "";
    /**
     * One-based page number sent as "page"; a new filter sets it back to 1.
     */
    public int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.fragment_meet_page, null);
        // Registering here pairs with unregistering in onDestroyView, so each view lifetime
        // registers once and stops getting events after the view is gone.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Falls back to the app-wide city only when this fragment has none, so a city already set
        // locally is kept.
        if (TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(ChaApplication.cityId)) {
            cityId = ChaApplication.cityId;
        }

        // Blur with radius 24 and sampling 2, then crop to a circle.
        blurCircleTransform = new MultiTransformation<>(new BlurTransformation(24, 2), new CircleCrop());
        // Center-crop first, then round all four corners by 10dp with no margin.
        roundedCornersTransform = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(AppUtils.dp2px(activity, 10.0F), 0, RoundedCornersTransformation.CornerType.ALL));

        pullRefresh.setOnRefreshListener(new MeetPage23RefreshListener(this));

        // Inflated without a parent so the adapter can host it as its empty view.
        emptyLayout = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        ImageView iv_empty = emptyLayout.findViewById(R.id.iv_empty);
        TextView tv_empty = emptyLayout.findViewById(R.id.tv_empty);

        iv_empty.setImageResource(R.drawable.ic_default_page3);
        tv_empty.setText("暂无数据~");

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        adapter = new MeetPage23NewUserAdapter(this, R.layout.item_meet_page_23_view);
        adapter.setOnLoadMoreListener(new MeetPage23LoadMoreListener(this),recyclerView);
        adapter.setEmptyView(emptyLayout);
        adapter.setLoadMoreView(new BaseLoadMoreView());
        recyclerView.setAdapter(adapter);

        // First load runs without the progress indicator.
        loadPage(false);
    }

    public final void loadPage(boolean showLoading) {
        // Stops any visible refresh spinner before the request is made.
        pullRefresh.setRefreshing(false);
        Map<String, Object> m = new HashMap<>();
        m.put("type", "new");
        // Only non-empty values go into the map; for example, with age "" and cityId "5" the map
        // holds type, cityId and page but no age key.
        if (!TextUtils.isEmpty(cityId)) {
            m.put("cityId", cityId);
        }
        if (!TextUtils.isEmpty(age)) {
            m.put("age", age);
        }
        if (!TextUtils.isEmpty(purpose)) {
            m.put("purpose", purpose);
        }
        if (!TextUtils.isEmpty(disposition)) {
            m.put("disposition", disposition);
        }
        if (!TextUtils.isEmpty(realVerify)) {
            m.put("realVerify",realVerify);
        }
        if (!TextUtils.isEmpty(nameVerify)) {
            m.put("nameVerify",nameVerify);
        }
        if (!TextUtils.isEmpty(educationVerify)) {
            m.put("educationVerify", educationVerify);
        }
        m.put("page",page);
        // showLoading decides whether the ProgressObserver shows progress while the request runs.
        netFactory.getUserList(m, new ProgressObserver<>(new MeetPage23ResponseListener(this), activity, showLoading));
    }

    public void showVerifyGuide(AccountInfoData data) {
        Dialog dialog = new Dialog(activity);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_verify_guide, null);
        dialog.setContentView(dialogView);
        // Back press and outside taps do not close the dialog; only the listeners on the two
        // buttons can act on it.
        dialog.setCancelable(false);

        ImageView iv_avatar = (ImageView) CommonHelper.setDialogBackgroundAndFind(dialog, android.R.color.transparent,
                dialogView, R.id.dialog_avatar_iv);
        TextView sure_tv = dialogView.findViewById(R.id.sure_tv);
        TextView cancel_tv = dialogView.findViewById(R.id.cancel_tv);

        // Without account data or with an empty avatar URL, the avatar view keeps whatever the
        // dialog layout sets.
        if (data != null && !TextUtils.isEmpty(data.getAvatar())) {
            RequestManager requestManager = Glide.with(activity);
            GlideUrl url = new GlideUrl(data.getAvatar(), Headers.DEFAULT);
            RequestBuilder builder = requestManager.load(url);
            builder.apply(RequestOptions.bitmapTransform(roundedCornersTransform))
                    .apply(AppUtils.getAvatarOptions())
                    .into(iv_avatar);
        }

        cancel_tv.setOnClickListener(new DialogDismissClickListener(dialog));
        sure_tv.setOnClickListener(new MeetPage23VerifyClickListener(this, dialog));

        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against a binding that was never made.
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler updates views through loadPage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message) {
        String tag = message.getTag();
        switch (tag) {
            case "filter_bean":
                FilterBean bean = (FilterBean) message.getObj();
                if (bean != null) {
                    cityId = bean.getCityId();
                    // Also stores the city app-wide, so a fragment whose own city is empty picks
                    // it up in onViewCreated.
                    ChaApplication.cityId = bean.getCityId();
                    age = bean.getAge();
                    purpose = bean.getPurpose();
                    disposition = bean.getDisposition();
                    realVerify = bean.getRealVerify();
                    nameVerify = bean.getNameVerify();
                    educationVerify = bean.getEducationVerify();
                    // Starts again from the first page with progress shown, since the old results
                    // no longer match the filter.
                    page = 1;
                    loadPage(true);
                }
                break;
        }
    }
}
