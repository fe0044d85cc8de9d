/*
 * Shows a paged list of users requested with type "vip" from netFactory.getMeetList, narrowed by
 * filter fields that arrive in an EventBus "filter_bean" message. onCreateView inflates and binds
 * the views and registers for events, then onViewCreated builds the avatar transforms, the adapter
 * and the refresh and load-more listeners before the first loadData(false). The filter strings and
 * page are shared state that loadData reads, and a filter message overwrites them, resets page to
 * 1 and reloads with a progress indicator. showVerifyGuide shows a non-cancelable dialog whose
 * avatar uses avatarTransform, which exists only after onViewCreated.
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
import app.meet.listener.MeetPage24RefreshListener;
import app.meet.listener.MeetPage24ResponseListener;
import app.meet.listener.MeetPage24VerifyDismissListener;
import app.meet.listener.MeetPage24DismissDialogListener;
import app.meet.listener.MeetPage24LoadMoreListener;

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

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetPage24Fragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public Unbinder binding;
    public BaseQuickAdapter<NormalListBean, BaseViewHolder> adapter;
    @BindView(R.id.pullRefresh)
    public SwipeRefreshLayout pullRefresh;
    @BindView(R.id.meet_rlv)
    public RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    public EmptyView emptyView;
    public View emptyLayout;
    /**
     * Page number sent with each request, starting at 1; a filter change resets it to 1.
     */
    public int page = 1;
    /**
     * An empty string means the filter is left out of the request; TextUtils.isEmpty also treats
     * null as empty, so a null copied from FilterBean is left out the same way.
     */
    public String cityId = "", age = "", purpose = "", disposition = "", realVerify = "", nameVerify = "", educationVerify = "";
    /**
     * Both are null until onViewCreated builds them.
     */
    public MultiTransformation<Bitmap> blurAvatarTransform, avatarTransform;


    /**
     * Hides the refresh spinner before the request, so a pull-to-refresh never stays spinning
     * while the request runs. showLoading is passed on to ProgressObserver unchanged.
     */
    public final void loadData(boolean showLoading) {
        pullRefresh.setRefreshing(false);
        // The map is raw because its values mix Strings with the Integer page.
        HashMap map = new HashMap<>();
        map.put("type", "vip");
        if (!TextUtils.isEmpty(cityId))
            map.put("cityId", cityId);
        if (!TextUtils.isEmpty(age))
            map.put("age", age);
        if (!TextUtils.isEmpty(purpose))
            map.put("purpose", purpose);
        if (!TextUtils.isEmpty(disposition))
            map.put("disposition", disposition);
        if (!TextUtils.isEmpty(realVerify))
            map.put("realVerify", realVerify);
        if (!TextUtils.isEmpty(nameVerify))
            map.put("nameVerify", nameVerify);
        if (!TextUtils.isEmpty(educationVerify))
            map.put("educationVerify", educationVerify);
        // Page is always sent, unlike the optional filters above.
        map.put("page", page);
        // The response goes to MeetPage24ResponseListener, which is handed this fragment.
        netFactory.getMeetList(map, new ProgressObserver<>(new MeetPage24ResponseListener(this),
                activity, showLoading));
    }

    public void showVerifyGuide(AccountInfoData infoData) {
        final Dialog dialog = new Dialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_verify_guide, null);
        dialog.setContentView(view);
        // Back press and outside taps won't close it, so only the two button listeners, which get
        // the dialog, can dismiss it.
        dialog.setCancelable(false);
        // The result is cast to ImageView, so dialog_avatar_iv in dialog_verify_guide must be an
        // ImageView.
        ImageView avatarImageView = (ImageView) CommonHelper.setDialogBackgroundAndFind(dialog, android.R.color.transparent,
                view, R.id.dialog_avatar_iv);
        TextView sureTv = view.findViewById(R.id.sure_tv);
        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        // With no account or an empty avatar URL no image is loaded and the view keeps its layout
        // default.
        if (infoData != null && !TextUtils.isEmpty(infoData.getAvatar())) {
            // avatarTransform is applied before AppUtils.defaultRequestOptions(), and it is only
            // set in onViewCreated, so this must not run before the view is created.
            Glide.with(activity).load(new GlideUrl(infoData.getAvatar(),
                    Headers.DEFAULT))
                    .apply(RequestOptions.bitmapTransform(avatarTransform))
                    .apply(AppUtils.defaultRequestOptions())
                    .into(avatarImageView);
        }
        cancelTv.setOnClickListener(new MeetPage24DismissDialogListener(dialog));
        sureTv.setOnClickListener(new MeetPage24VerifyDismissListener(this, dialog));
        dialog.show();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(activity, R.layout.fragment_meet_page, null);
        // Registration is tied to the view's lifetime and paired with the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
        // Fills the @BindView fields through MeetPage24Fragment_ViewBinding; the Unbinder is kept
        // so onDestroyView can clear them.
        binding = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before binding happened.
        if (binding != null)
            binding.unbind();
        // Stops filter events from reaching a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because the handler reaches pullRefresh through loadData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage msg) {
        // Tags other than "filter_bean" are ignored.
        switch (msg.getTag()) {
            case "filter_bean":
                // The cast relies on senders of this tag putting a FilterBean in obj.
                FilterBean filterBean = (FilterBean) msg.getObj();
                if (filterBean != null) {
                    // cityId is also copied to ChaApplication.cityId, so a recreated view
                    // can restore the city in onViewCreated.
                    cityId = filterBean.getCityId();
                    ChaApplication.cityId = filterBean.getCityId();
                    age = filterBean.getAge();
                    purpose = filterBean.getPurpose();
                    disposition = filterBean.getDisposition();
                    realVerify = filterBean.getRealVerify();
                    nameVerify = filterBean.getNameVerify();
                    educationVerify = filterBean.getEducationVerify();
                    // A new filter restarts from the first page.
                    page = 1;
                    // Unlike the first load, this reload shows the progress indicator.
                    loadData(true);
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The app-wide city is used only when this fragment has none of its own, so a city set
        // here by a filter is kept.
        if (TextUtils.isEmpty(cityId)) {
            if (!TextUtils.isEmpty(ChaApplication.cityId))
                cityId = ChaApplication.cityId;
        }
        // Crops to fill, blurs with BlurTransformation(24, 2), then rounds all corners by 10dp
        // with no margin.
        blurAvatarTransform = new MultiTransformation(new CenterCrop(),
                new BlurTransformation(24, 2),
                new RoundedCornersTransformation(AppUtils.dp2px(activity, 10.0F),
                        0, RoundedCornersTransformation.CornerType.ALL));
        // Same crop and 10dp corners with no blur; showVerifyGuide uses this one.
        avatarTransform = new MultiTransformation(new CenterCrop(),
                new RoundedCornersTransformation(AppUtils.dp2px(activity, 10.0F),
                        0, RoundedCornersTransformation.CornerType.ALL));
        pullRefresh.setOnRefreshListener(new MeetPage24RefreshListener(this));
        // Inflated without a parent so it can be handed to the adapter as its empty view.
        emptyLayout = getLayoutInflater().inflate(R.layout.view_empty, null, false);

        ImageView iv_empty = emptyLayout.findViewById(R.id.iv_empty);
        TextView tv_empty = emptyLayout.findViewById(R.id.tv_empty);

        iv_empty.setImageResource(R.drawable.ic_default_page3);
        tv_empty.setText("暂无数据~");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the fragment as its first argument and is built before the first load,
        // so a response has an adapter to use.
        adapter = new MeetPage24VipUserAdapter(this, R.layout.item_meet_page_24_view);
        // The load-more listener is tied to recyclerView and gets the fragment.
        adapter.setOnLoadMoreListener(new MeetPage24LoadMoreListener(this), recyclerView);
        adapter.setEmptyView(emptyLayout);
        adapter.setLoadMoreView(new BaseLoadMoreView());
        recyclerView.setAdapter(adapter);
        // The first fetch runs without the progress indicator.
        loadData(false);
    }
}
