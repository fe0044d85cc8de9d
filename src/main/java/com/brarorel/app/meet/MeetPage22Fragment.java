/*
 * Shows a paged, filterable list of nearby users with pull-to-refresh, a load-more footer and
 * per-row badges. When the page becomes visible, dispatchVisibility checks location permission,
 * may prompt for it, stores the resolved city and coordinates, and calls requestList. requestList
 * sends the current filter fields and page number to the meet-list endpoint and hands the reply to
 * MeetPage22ResponseListener. Filter changes arrive as EventBus messages, which overwrite those
 * fields, reset page to 1 and reload. Views are bound in onCreateView and set up in onViewCreated,
 * and requestList must only run while they are bound, since it touches pullRefresh first.
 */
package com.brarorel.app.meet;

import android.Manifest;
import android.content.pm.PackageManager;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.CommonHelper;
import app.meet.listener.MeetPage22ItemClickListener;
import app.meet.listener.MeetPage22LoadMoreListener;
import app.meet.listener.MeetPage22RefreshListener;
import app.meet.listener.MeetPage22ResponseListener;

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
import com.brarorel.app.data.FilterBean;
import com.brarorel.app.data.NormalListBean;
import com.brarorel.app.fragment.BaseFragment;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.utils.DialogUtils;
import com.brarorel.app.utils.LocationUtils;
import com.brarorel.app.utils.SPUtils;
import com.brarorel.app.view.BaseLoadMoreView;
import com.brarorel.app.view.EmptyView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetPage22Fragment extends BaseFragment {
    @BindView(R.id.pullRefresh)
    public SwipeRefreshLayout pullRefresh;
    @BindView(R.id.meet_rlv)
    public RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    public EmptyView emptyView;

    /**
     * Page number sent with every list request; the filter handler resets it to 1 so that a new
     * filter starts from the first page.
     */
    public int page = 1;
    /**
     * Rows held for the list; dispatchVisibility checks its size so that, on the no-prompt and
     * permission-held paths, a filled list is not reloaded on each show.
     */
    public List<NormalListBean> dataList = new ArrayList<>();
    public BaseQuickAdapter<NormalListBean, BaseViewHolder> adapter;
    /**
     * Built once in onViewCreated and reused by every row's avatar load.
     */
    public MultiTransformation<Bitmap> avatarTransformation;

    public Unbinder unbinder;

    /**
     * Filter values from the last filter_bean event; an empty string means that filter is left out
     * of the request.
     */
    public String cityId = "";
    public String age = "";
    public String purpose = "";
    public String disposition = "";
    public String realVerify = "";
    public String nameVerify = "";
    public String educationVerify = "";
    public static final int ZERO = 0;

    /**
     * Runs on every visibility change; the inherited listener hears both directions, but the
     * location and loading work only happens when the page becomes visible.
     */
    @Override
    public void dispatchVisibility(boolean visible) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visible);
        }
        // Stored flag that becomes true once the user refuses the system permission request; it is
        // set back to false whenever permission is found granted.
        boolean locationDenied = (boolean) SPUtils.get("access_fine_location", false);
        if (visible) {
            // The prompt path is taken only when both fine and coarse location are missing;
            // holding either one leads straight to the location lookup.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // No prompt when the app's dialog was dismissed (a static flag on ChaApplication)
                // or the system request was refused before; the list still loads, but only if it
                // is empty.
                if (ChaApplication.locationPromptDeclined || locationDenied) {
                    if (dataList.size() <= 0)
                        requestList(true);
                } else {

                    // The app's own dialog comes first, and the system request for fine location
                    // is made only after the user confirms it.
                    DialogUtils.showPermissionDialog(activity, new DialogUtils.onSureCancelClick() {
                        @Override
                        public void onSure() {
                            RxPermissions rxPermission = new RxPermissions(activity);
                            rxPermission.requestEach(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Permission>() {
                                @Override
                                public void accept(Permission permission) throws Exception {
                                    if (permission.granted) {
                                        SPUtils.put("access_fine_location", false);
                                        LocationUtils.getInstance(activity).requestLocation();
                                        // Reading after a 500 ms delay on the main thread lets
                                        // requestLocation's result arrive first; an empty locality
                                        // or coordinate string leaves the stored values unchanged.
                                        Observable.timer(500, TimeUnit.MILLISECONDS)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Consumer<Long>() {
                                                    @Override
                                                    public void accept(Long aLong) throws Exception {
                                                        String city = LocationUtils.getInstance(activity).getLocality();
                                                        String latLng = LocationUtils.getInstance(activity).getLatLngString();
                                                        // Only a locality containing 市 replaces cityName
                                                        // and the stored city and posts home_city.
                                                        if (!TextUtils.isEmpty(city) && city.contains("市")) {
                                                            ChaApplication.cityName = city;
                                                            SPUtils.put("location_city", city);
                                                            CommonHelper.postEventMessage("home_city", EventBus.getDefault());
                                                        }
                                                        if (!TextUtils.isEmpty(latLng)) {
                                                            SPUtils.put("location_xy", latLng);
                                                        }
                                                        // This reloads even when the list already has items,
                                                        // as long as the view still exists.
                                                        if (pullRefresh != null) {
                                                            requestList(true);
                                                        }
                                                    }
                                                });
                                    } else {// 用户拒绝后记录，后面不再弹
                                        // Remembering the refusal makes later visits take the
                                        // no-prompt branch; the list then loads without a fresh
                                        // location, provided the view still exists.
                                        SPUtils.put("access_fine_location", true);
                                        if (pullRefresh != null) {
                                            requestList(true);
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                            // Setting this flag suppresses the dialog on later visits; the list
                            // loads at once with whatever filters are set.
                            ChaApplication.locationPromptDeclined = true;
                            requestList(true);
                        }
                    });
                }
            } else {//有权限，直接开始定位
                // Permission is held, so any earlier refusal flag is cleared; the list loads at
                // once if empty, and the location fetched afterwards only updates the stored city
                // and coordinates without reloading.
                SPUtils.put("access_fine_location", false);
                if (dataList.size() <= 0)
                    requestList(true);
                LocationUtils.getInstance(activity).requestLocation();
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                String city = LocationUtils.getInstance(activity).getLocality();
                                String latLng = LocationUtils.getInstance(activity).getLatLngString();
                                // Same 市 rule as the prompt path, but no reload follows here, so
                                // the list keeps the results fetched before the location update.
                                if (!TextUtils.isEmpty(city) && city.contains("市")) {
                                    ChaApplication.cityName = city;
                                    SPUtils.put("location_city", city);
                                    CommonHelper.postEventMessage("home_city", EventBus.getDefault());
                                }
                                if (!TextUtils.isEmpty(latLng)) {
                                    SPUtils.put("location_xy", latLng);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Sends one list request built from type nearby, the non-empty filters and page;
     * TextUtils.isEmpty also skips null values. For example, with only age set and page 1 the map
     * holds type, age and page. showLoad is passed on to ProgressObserver.
     */
    public final void requestList(boolean showLoad) {
        // The swipe spinner is stopped before the request is sent, not when the reply arrives.
        pullRefresh.setRefreshing(false);
        Map<String, Object> map = new HashMap<>();
        map.put("type", "nearby");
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
        map.put("page", page);
        // The reply is handled by MeetPage22ResponseListener, which receives this fragment.
        netFactory.getMeetList(map,
                new ProgressObserver<>(new MeetPage22ResponseListener(this), activity, showLoad));
    }

    /**
     * Empty-state layout built in onViewCreated and given to the adapter; it is separate from the
     * bound emptyView.
     */
    public View emptyLayoutView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the XML root's layout parameters are not applied here.
        View rootView = View.inflate(activity, R.layout.fragment_meet_page, null);
        // Registering here and unregistering in onDestroyView gives one registration per view
        // lifetime; EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls pullRefresh and the other bound views, which is what the pullRefresh
        // null checks in the location callbacks test for.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the filter fields and the request are changed there. Only
     * the filter_bean tag is handled, and a null payload is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        switch (event.getTag()) {
            case "filter_bean":
                FilterBean filterBean = (FilterBean) event.getObj();
                if (filterBean != null) {
                    cityId = filterBean.getCityId();
                    // The city filter is also kept in ChaApplication.cityId so a recreated
                    // view can restore it in onViewCreated.
                    ChaApplication.cityId = filterBean.getCityId();
                    age = filterBean.getAge();
                    purpose = filterBean.getPurpose();
                    disposition = filterBean.getDisposition();
                    realVerify = filterBean.getRealVerify();
                    nameVerify = filterBean.getNameVerify();
                    educationVerify = filterBean.getEducationVerify();
                    // Resetting page before requestList makes the new filter fetch its first page
                    // instead of continuing from the old page number.
                    page = 1;
                    requestList(true);
                }
                break;
        }
    }


    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // A view created after a filter was chosen picks up the city kept in ChaApplication,
        // unless this fragment already holds its own.
        if (TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(ChaApplication.cityId))
            cityId = ChaApplication.cityId;

        //头像圆角
        RoundedCornersTransformation corner20 = new RoundedCornersTransformation(AppUtils.dp2px(activity,16),
                0, RoundedCornersTransformation.CornerType.TOP_LEFT);
        // Center crop runs first, then the two corner passes round only the top-left and
        // bottom-right corners with a 16 dp radius and no margin.
        RoundedCornersTransformation corner00 = new RoundedCornersTransformation(AppUtils.dp2px(activity,16),
                0, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT);
        avatarTransformation = new MultiTransformation<>(new CenterCrop(), corner20, corner00);


        // Pull-to-refresh is handled by MeetPage22RefreshListener, which receives this fragment.
        pullRefresh.setOnRefreshListener(new MeetPage22RefreshListener(this));
        // Inflated with the fragment's inflater and no parent, then given its own icon and text
        // before it becomes the adapter's empty view.
        emptyLayoutView = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        ImageView emptyIcon = emptyLayoutView.findViewById(R.id.iv_empty);
        TextView emptyText = emptyLayoutView.findViewById(R.id.tv_empty);
        emptyIcon.setImageResource(R.drawable.ic_default_page3);
        emptyText.setText("暂无数据~");
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // Each row binds one NormalListBean; setGone with true shows a view and with false removes
        // it from the layout.
        adapter = new BaseQuickAdapter<NormalListBean, BaseViewHolder>(R.layout.item_meet_page_22_view) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, NormalListBean bean) {
                Glide.with(mContext).load(bean.getAvatar())
                        .apply(RequestOptions.bitmapTransform(avatarTransformation)) // 圆角
                        .apply(RequestOptions
                                .placeholderOf(R.drawable.img_yujian_fujin)
                                .error(R.drawable.img_yujian_fujin))
                        .into((ImageView) baseViewHolder.getView(R.id.item_avatar_iv));
                baseViewHolder.setText(R.id.item_name_tv, bean.getNickName());
                baseViewHolder.setText(R.id.item_newest_tv, bean.getNewest());
                baseViewHolder.setText(R.id.distance_tv, bean.getDistance());
                baseViewHolder.setText(R.id.lastest_tv, bean.getLastest());
                baseViewHolder.setText(R.id.userInfo_tv, bean.getUserInfo());
                // Height and career appear only when the value is non-empty; height gets a cm
                // suffix, so 170 is shown as 170cm.
                if (!TextUtils.isEmpty(bean.getHeight())) {
                    baseViewHolder.setText(R.id.height_tv, bean.getHeight() + "cm");
                    baseViewHolder.setGone(R.id.height_tv,true);
                } else {
                    baseViewHolder.setGone(R.id.height_tv,false);
                }
                if (!TextUtils.isEmpty(bean.getCareer())) {
                    baseViewHolder.setText(R.id.career_tv, bean.getCareer());
                    baseViewHolder.setGone(R.id.career_tv,true);
                } else {
                    baseViewHolder.setGone(R.id.career_tv,false);
                }
                // Any vipLevel other than the exact string 0 passes true and the red #F10306 to
                // bindCheckedTextColor for the VIP badge and name; 0 passes false and #333333.
                if (bean.getVipLevel().equals("0")) {
                    CommonHelper.bindCheckedTextColor(baseViewHolder, R.id.ic_badge_vip_1,false,"#333333",R.id.item_name_tv);
                } else {
                    CommonHelper.bindCheckedTextColor(baseViewHolder, R.id.ic_badge_vip_1,true,"#F10306",R.id.item_name_tv);
                }
                // Each badge is shown only for one exact string: verifyType 1, recharged 2,
                // unlocked 2; any other value hides it.
                if (bean.getVerifyType().equals("1")) {
                    baseViewHolder.setGone(R.id.ic_badge_zhenrenrenzheng,true);
                } else {
                    baseViewHolder.setGone(R.id.ic_badge_zhenrenrenzheng,false);
                }
                if (bean.getRecharged().equals("2")) {
                    baseViewHolder.setGone(R.id.ic_badge_zhongcaoguan,true);
                } else {
                    baseViewHolder.setGone(R.id.ic_badge_zhongcaoguan,false);
                }
                if (bean.getUnlocked().equals("2")) {
                    baseViewHolder.setGone(R.id.ic_badge_daren,true);
                } else {
                    baseViewHolder.setGone(R.id.ic_badge_daren,false);
                }
            }
        };
        // Clicks and load-more go to listener classes that receive this fragment, and load-more is
        // attached together with recyclerView.
        adapter.setOnItemClickListener(new MeetPage22ItemClickListener(this));
        adapter.setOnLoadMoreListener(new MeetPage22LoadMoreListener(this), recyclerView);
        adapter.setEmptyView(emptyLayoutView);
        // The adapter is attached last, after its listeners, empty view and load-more view are
        // set.
        adapter.setLoadMoreView(new BaseLoadMoreView());// 自定义加载更多视图
        recyclerView.setAdapter(adapter);
    }

}
