/*
 * Shows a filtered, paged list of other users and gets the device location when the fragment
 * becomes visible. loadData sends the current filter fields and page number to
 * netFactory.getUserList, and MeetPage12ResponseListener handles the reply. The refresh, load-more
 * and click listeners are all built with this fragment, and its fields are public, so those
 * listeners share its state. onCreateView binds the views and registers with EventBus, and
 * onViewCreated builds the image transforms and the three adapters. EventBus messages change the
 * filters or swap between a two-column staggered grid and a single-column list. onDestroyView
 * unbinds the views and unregisters, so any later callback must check that pullRefresh still
 * exists.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.CommonHelper;
import app.meet.listener.MeetPage12ItemClickListener;
import app.meet.listener.MeetPage12LoadMoreAltListener;
import app.meet.listener.MeetPage12LoadMoreListener;
import app.meet.listener.MeetPage12RefreshListener;
import app.meet.listener.MeetPage12ResponseListener;
import app.meet.listener.MeetPage12VipItemClickListener;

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
import com.brarorel.app.mine.VipPrivilegeActivity;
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

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 */
public class MeetPage12Fragment extends BaseFragment {

    public static final int ZERO = 0x0;
    /**
     * Page number that loadData sends unchanged; it starts at 1, and a filter_bean event sets it
     * back to 1 so a new filter begins at the first page.
     */
    public int page = 1;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; it is null until
     * the first view is created, which is why onDestroyView checks it.
     */
    public Unbinder unbinder;
    /**
     * loadData calls setRefreshing(false) on this view before it builds the request, so loadData
     * may only run while the views are bound; the delayed location callbacks check it for null
     * before they reload.
     */
    @BindView(R.id.pullRefresh)
    public SwipeRefreshLayout pullRefresh;
    /**
     * Two-column staggered grid backed by nearbyAdapter; the switch_layout event swaps its
     * visibility with recyclerView2.
     */
    @BindView(R.id.meet_rlv)
    public RecyclerView recyclerView;
    /**
     * Single-column list backed by listAdapter, with its own load-more listener.
     */
    @BindView(R.id.meet_rlv2)
    public RecyclerView recyclerView2;
    @BindView(R.id.empty_view)
    public EmptyView emptyView;

    /**
     * This file only reads the size of this list; an empty list makes the visibility handler start
     * the first load.
     */
    public List<NormalListBean> beans = new ArrayList<>();

    /**
     * Filter values copied from a FilterBean; loadData leaves out any that are empty, and cityId
     * may be restored from ChaApplication.cityId in onViewCreated.
     */
    public String cityId = "";
    public String age = "";
    public String purpose = "";
    public String disposition = "";
    public String realVerify = "";// 真人
    public String nameVerify = "";
    public String educationVerify = "";// 学历

    /**
     * Fills the grid inside headLayout, which becomes a header of nearbyAdapter only when
     * ChaApplication.userId equals "0".
     */
    public BaseQuickAdapter<NormalListBean, BaseViewHolder> headAdapter;
    public BaseQuickAdapter<NormalListBean, BaseViewHolder> nearbyAdapter;
    public BaseQuickAdapter<NormalListBean, BaseViewHolder> listAdapter;

    /**
     * Built in onViewCreated and used by every convert method, so they must exist before any item
     * is bound; both crop to center and round all corners, and blurTransform also blurs.
     */
    public MultiTransformation<Bitmap> blurTransform, roundedTransform;
    /**
     * headLayout is the header view for nearbyAdapter, and emptyLayout is its empty view.
     */
    public View headLayout, emptyLayout;

    public MeetPage12Fragment() {
        // Required empty public constructor
    }

    /**
     * Tells the visibility listener first, then acts only when the fragment is shown. If neither
     * fine nor coarse location is granted, it shows the prompt unless the user has declined it in
     * this process or the stored flag says an earlier request was denied; when the prompt is
     * skipped it loads only if the list is empty. If either permission is held, it clears the
     * stored flag, loads only if the list is empty, and reads the location.
     */
    @Override
    public void dispatchVisibility(boolean visibility) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visibility);
        }
        // True only after a permission request was denied below, and false again after a grant or
        // once a permission is held, so a denial skips the prompt on later visits.
        Boolean locationDenied = (Boolean) SPUtils.get("access_fine_location", false);

        if (visibility) {
            // Both checks must fail to enter this branch, so holding coarse location alone takes
            // the granted path.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED
                    &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                            PackageManager.PERMISSION_GRANTED) {

                // ChaApplication.locationPromptDeclined is static, so once onCancel sets it, the dialog stays
                // suppressed for the rest of the process even though nothing is persisted.
                if (!ChaApplication.locationPromptDeclined && !locationDenied) {
                    DialogUtils.showLocationDialog(activity, new DialogUtils.onSureCancelClick() {
                        @Override
                        public void onSure() {
                            // requestEach emits one Permission for each requested name; only fine
                            // location is requested here.
                            new RxPermissions(activity).requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                                    .subscribe(new Consumer<Permission>() {
                                        @Override
                                        public void accept(Permission permission) throws Exception {
                                            if (permission.granted) {
                                                // A grant clears the stored denial so the prompt can
                                                // appear again if the permission is later revoked.
                                                SPUtils.put("access_fine_location", false);
                                                LocationUtils.getInstance(activity).startLocation();
                                                // City and coordinates are read once, 500 ms after
                                                // startLocation, on the main thread; nothing waits
                                                // for a location result, so whatever LocationUtils
                                                // holds at that moment is used, and an empty city
                                                // stores nothing.
                                                Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Consumer<Long>() {
                                                            @Override
                                                            public void accept(Long l) throws Exception {
                                                                String city = LocationUtils.getInstance(activity).getCity();
                                                                String xy = LocationUtils.getInstance(activity).getLocationXy();
                                                                // Only a city name containing the character 市 is
                                                                // accepted; any other value leaves cityName and
                                                                // location_city unchanged and posts no home_city
                                                                // event.
                                                                if (!TextUtils.isEmpty(city) && city.contains("市")) {
                                                                    ChaApplication.cityName = city;
                                                                    SPUtils.put("location_city", city);
                                                                    CommonHelper.postEventMessage("home_city", EventBus.getDefault());
                                                                }

                                                                if (!TextUtils.isEmpty(xy)) {
                                                                    SPUtils.put("location_xy", xy);

                                                                }
                                                                // In this path the list reload waits until after the
                                                                // location read, and it runs whether or not a city
                                                                // was found, as long as the view still exists.
                                                                if (pullRefresh != null) {
                                                                    loadData(true);
                                                                }
                                                            }
                                                        });


                                            } else {
                                                // Stores the denial so the next visible event skips
                                                // the prompt, then reloads at once without a
                                                // location.
                                                SPUtils.put("access_fine_location", true);
                                                if (pullRefresh != null) {
                                                    loadData(true);
                                                }
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void onCancel() {
                            // Sets the process-wide flag so the prompt is not shown again, then
                            // reloads whether or not the list already has data.
                            ChaApplication.locationPromptDeclined = true;
                            loadData(true);
                        }
                    });
                } else {
                    // With the prompt suppressed, a fetch happens only while the list is empty, so
                    // coming back to a filled list does not refetch.
                    if (beans.size() <= 0) {
                        loadData(true);
                    }
                }


            } else {
                // At least one location permission is held here, so any stored denial is cleared.
                SPUtils.put("access_fine_location", false);

                // The load starts before the location is read, so this request does not include
                // the new city; the delayed read below only stores values and posts home_city, and
                // does not reload.
                if (beans.size() <= 0) {
                    loadData(true);
                }


                LocationUtils.getInstance(activity).startLocation();
                // Same 500 ms read as in the grant path, but without a reload afterwards.
                Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long l) throws Exception {
                                String city = LocationUtils.getInstance(activity).getCity();
                                String xy = LocationUtils.getInstance(activity).getLocationXy();
                                if (!TextUtils.isEmpty(city) && city.contains("市")) {
                                    ChaApplication.cityName = city;
                                    SPUtils.put("location_city", city);
                                    CommonHelper.postEventMessage("home_city", EventBus.getDefault());
                                }

                                if (!TextUtils.isEmpty(xy)) {
                                    SPUtils.put("location_xy", xy);

                                }
                            }
                        });


            }

        }

    }

    /**
     * Uses one drawable for both the placeholder and the error image; every convert method applies
     * these options after the transform options.
     */
    public static RequestOptions buildRequestOptions(MeetPage12Fragment fragment) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.img_yujian_xinren_1).error(R.drawable.img_yujian_xinren_1);
        return options;
    }

    /**
     * Builds the query map. type is always "nearby", each filter is added only when non-empty, and
     * page is always sent. For example, with only age set to "20-30" and page 2, the map is
     * {type=nearby, age=20-30, page=2}. isLoading goes to ProgressObserver, which receives the
     * reply for MeetPage12ResponseListener.
     */
    public final void loadData(boolean isLoading) {

        pullRefresh.setRefreshing(false);
        // Raw map because the values mix Strings with the Integer page.
        Map map = new HashMap();
        map.put("type", "nearby");
        if (!TextUtils.isEmpty(cityId)) {
            map.put("cityId", cityId);
        }
        if (!TextUtils.isEmpty(age)) {
            map.put("age", age);
        }
        if (!TextUtils.isEmpty(purpose)) {
            map.put("purpose", purpose);
        }
        if (!TextUtils.isEmpty(disposition)) {
            map.put("disposition", disposition);
        }

        if (!TextUtils.isEmpty(realVerify)) {
            map.put("realVerify", realVerify);
        }

        if (!TextUtils.isEmpty(nameVerify)) {
            map.put("nameVerify", nameVerify);
        }

        if (!TextUtils.isEmpty(educationVerify)) {
            map.put("educationVerify", educationVerify);
        }

        // page is read here but never changed, so the caller must set it before calling, as the
        // filter_bean case does.
        map.put("page", page);
        netFactory.getUserList(map, new ProgressObserver<>(new MeetPage12ResponseListener(this), activity, isLoading));

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroyView, so events arrive only
        // while this view exists.
        View view = View.inflate(activity, R.layout.fragment_meet_12page, null);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // After unbind the bound view fields are cleared, which is what the null checks on
        // pullRefresh in the location callbacks rely on.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);

    }

    /**
     * Runs on the main thread; any tag other than the two handled is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {
        switch (eventMessage.getTag()) {
            case "filter_bean":
                // A null FilterBean is ignored, so the filters, page and list stay unchanged.
                FilterBean filterBean = (FilterBean) eventMessage.getObj();
                if (filterBean != null) {
                    // The city is also copied into the static ChaApplication.cityId, so
                    // onViewCreated can restore it for a later instance of this fragment.
                    cityId = filterBean.getCityId();
                    ChaApplication.cityId = filterBean.getCityId();
                    age = filterBean.getAge();
                    purpose = filterBean.getPurpose();
                    disposition = filterBean.getDisposition();
                    realVerify = filterBean.getRealVerify();
                    nameVerify = filterBean.getNameVerify();
                    educationVerify = filterBean.getEducationVerify();

                    // Reset before loadData because loadData sends whatever page holds.
                    page = 1;
                    loadData(true);
                }
                break;
            // Toggles between the two lists on each event: starting from false, the first event
            // shows recyclerView2 and the second shows recyclerView again.
            case "switch_layout":
                if (layoutSwitched) {
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView2.setVisibility(View.GONE);
                    layoutSwitched = false;
                } else {
                    recyclerView2.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    layoutSwitched = true;
                }
                break;
        }
    }

    /**
     * false means recyclerView was last made visible, or no switch_layout event has arrived yet.
     */
    public boolean layoutSwitched = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores the city chosen in an earlier filter, but only when this instance has none of
        // its own.
        if (TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(ChaApplication.cityId)) {
            cityId = ChaApplication.cityId;

        }

        // Corner radius of 8 dp converted to pixels, shared by both transforms; the blur uses
        // radius 24 with sampling 2.
        int radius = AppUtils.dip2px(activity, 8);
        blurTransform = new MultiTransformation<>(
                new CenterCrop(),
                new BlurTransformation(24, 2),
                new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL));
        roundedTransform = new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL));


        // The refresh listener gets this fragment, so it can reset page and call loadData.
        pullRefresh.setOnRefreshListener(new MeetPage12RefreshListener(this));

        // Empty view for nearbyAdapter only; listAdapter gets no empty view.
        emptyLayout = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        ImageView emptyIv = emptyLayout.findViewById(R.id.iv_empty);
        TextView emptyTv = emptyLayout.findViewById(R.id.tv_empty);
        emptyIv.setImageResource(R.drawable.ic_default_page3);
        emptyTv.setText("暂无数据~");

        // Layout manager for the grid inside the header, not for recyclerView.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);


        LayoutInflater inflater1 = getLayoutInflater();
        headLayout = inflater1.inflate(R.layout.view_head_page122, null, false);
        View headRecyclerLayout = headLayout.findViewById(R.id.head_meet_rlv);

        LinearLayout verifyLl = headLayout.findViewById(R.id.head_verify_ll);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Fixed height for the header grid, based on the same 55 dp item width as headAdapter. On
        // a 1080 px screen where 55 dp is 165 px, the width is (1080-165)/2 = 457. Integer math
        // then gives 457*5 = 2285, /4 = 571, *5 = 2855 px.
        int layoutWidth = (AppUtils.getScreenWidth() - AppUtils.dp2px(55.0F)) / 2;
        layoutParams.height = layoutWidth * 5 / 4 * 5;


        headRecyclerLayout.setLayoutParams(layoutParams);

        RecyclerView headRecyclerView = (RecyclerView) headRecyclerLayout;


        headRecyclerView.setLayoutManager(layoutManager);

        // Tapping the verify area in the header opens VipPrivilegeActivity.
        verifyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VipPrivilegeActivity.start(activity);
            }
        });


        // Binds header grid cells: sizes the image, shows the nickname with the age part of
        // userInfo, loads a rounded avatar, and sets the badge and online row.
        headAdapter = new BaseQuickAdapter<NormalListBean, BaseViewHolder>(R.layout.item_meet_page_12_view) {

            @Override
            public void convert(BaseViewHolder helper, NormalListBean item) {
                ImageView itemImgIv = helper.getView(R.id.item_img_iv);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemImgIv.getLayoutParams();
                // Uses a 55 dp margin, unlike the 45 dp in nearbyAdapter, so header cells come out
                // narrower than main grid cells.
                int itemWidth = (AppUtils.getScreenWidth() - AppUtils.dp2px(55.0F)) / 2;
                params.width = itemWidth;

                // Alternate item heights for the staggered grid
                int currentPosition = helper.getLayoutPosition()+1;
                // position+1 mod 4 gives 1 or 3 for even positions, which use width*5/4, and 0 or
                // 2 for odd positions, which use width. For example, position 0 becomes 1 and gets
                // a tall cell, while position 1 becomes 2 and gets a square one.
                int rowNumber = currentPosition%4;
                switch (rowNumber){
                    case 0:
                        params.height = itemWidth;
                        break;
                    case 1:
                        params.height = itemWidth*5/4;
                        break;
                    case 2:
                        params.height = itemWidth;
                        break;
                    case 3:
                        params.height = itemWidth*5/4;
                        break;
                }

                itemImgIv.setLayoutParams(params);


                // Age text is the part of userInfo before the first "·"; without a "·" it stays
                // empty and the name ends with a bare comma, such as "nick,".
                String snhnUserInfoAge = "";
                if (!TextUtils.isEmpty(item.getUserInfo()) && item.getUserInfo().contains("·")) {


                    snhnUserInfoAge = item.getUserInfo().substring(0, item.getUserInfo().indexOf("·"));
                }


                String nameTvStr = item.getNickName() + "," + snhnUserInfoAge;
                helper.setText(R.id.item_name_tv, nameTvStr);

                Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(roundedTransform)).apply(buildRequestOptions(MeetPage12Fragment.this)).into((ImageView) helper.getView(R.id.item_img_iv));
                // verifyType "1" and "2" show different drawables in the same badge view, and any
                // other value hides it; with this adapter library, setGone(id, true) shows a view
                // and false hides it.
                if (item.getVerifyType().equals("1")) {
                    helper.setImageResource(R.id.ic_badge_zhenrenrenzheng, R.drawable.ic_badge_zhenrenrenzheng);
                    helper.setGone(R.id.ic_badge_zhenrenrenzheng, true);
                } else if (item.getVerifyType().equals("2")) {
                    helper.setImageResource(R.id.ic_badge_zhenrenrenzheng, R.drawable.ic_badge_nvshen);
                    helper.setGone(R.id.ic_badge_zhenrenrenzheng, true);
                } else {
                    helper.setGone(R.id.ic_badge_zhenrenrenzheng, false);
                }

                // Only online value "5" shows the online row, and that row holds the distance
                // text.
                if (item.getOnline().equals("5")) {
                    helper.setGone(R.id.online_ll, true);
                    helper.setText(R.id.online_tv, item.getDistance());

                } else {
                    helper.setGone(R.id.online_ll, false);
                }


            }
        };
        // Header cells use a different click listener from the main grid.
        headAdapter.setOnItemClickListener(new MeetPage12ItemClickListener(this));
        headRecyclerView.setAdapter(headAdapter);


        StaggeredGridLayoutManager managerA = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        managerA.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(managerA);

        // Binds main grid cells. When ChaApplication.userId equals "0", every cell masks the
        // nickname and blurs the avatar; otherwise it shows the nickname with the age and a
        // rounded avatar.
        nearbyAdapter = new BaseQuickAdapter<NormalListBean, BaseViewHolder>(R.layout.item_meet_page_12_view) {

            @Override
            public void convert(BaseViewHolder helper, NormalListBean item) {

                ImageView itemImgIv = helper.getView(R.id.item_img_iv);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemImgIv.getLayoutParams();
                // Layout positions here count the header view when one is added, so the
                // tall/square pattern is offset by one for data items in that case.
                int itemWidth = (AppUtils.getScreenWidth() - AppUtils.dp2px(45.0F)) / 2;
                params.width = itemWidth;

                // Alternate item heights for the staggered grid
                int currentPosition = helper.getLayoutPosition()+1;
                int rowNumber = currentPosition%4;
                switch (rowNumber){
                    case 0:
                        params.height = itemWidth;
                        break;
                    case 1:
                        params.height = itemWidth*5/4;
                        break;
                    case 2:
                        params.height = itemWidth;
                        break;
                    case 3:
                        params.height = itemWidth*5/4;
                        break;
                }

                itemImgIv.setLayoutParams(params);


                // Masked name is one "*", then one more per nickname character, then "**"; a
                // 3-character nickname gives "*" + "***" + "**" = 6 stars, and an empty one gives
                // "***".
                String userName = "*";
                if (ChaApplication.userId.equals("0")) {
                    // Hide the nickname behind asterisks
                    if(!TextUtils.isEmpty(item.getNickName())){
                        int length = item.getNickName().length();
                        for (int i = 0; i < length; i++) {
                            userName = CommonHelper.concatStrings(userName, "*");
                        }
                    }else {
                        userName = "*";
                    }


                    helper.setText(R.id.item_name_tv, userName+"**");
                    Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(blurTransform)).apply(buildRequestOptions(MeetPage12Fragment.this)).into((ImageView) helper.getView(R.id.item_img_iv));
                } else {


                    String snhnUserInfoAge = "";
                    if (!TextUtils.isEmpty(item.getUserInfo()) && item.getUserInfo().contains("·")) {


                        snhnUserInfoAge = item.getUserInfo().substring(0, item.getUserInfo().indexOf("·"));
                    }


                    String nameTvStr = item.getNickName() + "," + snhnUserInfoAge;
                    helper.setText(R.id.item_name_tv, nameTvStr);
                    Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(roundedTransform)).apply(buildRequestOptions(MeetPage12Fragment.this)).into((ImageView) helper.getView(R.id.item_img_iv));

                }


                // Same badge and online rules as headAdapter.
                if (item.getVerifyType().equals("1")) {
                    helper.setImageResource(R.id.ic_badge_zhenrenrenzheng, R.drawable.ic_badge_zhenrenrenzheng);
                    helper.setGone(R.id.ic_badge_zhenrenrenzheng, true);
                } else if (item.getVerifyType().equals("2")) {
                    helper.setImageResource(R.id.ic_badge_zhenrenrenzheng, R.drawable.ic_badge_nvshen);
                    helper.setGone(R.id.ic_badge_zhenrenrenzheng, true);
                } else {
                    helper.setGone(R.id.ic_badge_zhenrenrenzheng, false);
                }

                if (item.getOnline().equals("5")) {
                    helper.setGone(R.id.online_ll, true);
                    helper.setText(R.id.online_tv, item.getDistance());

                } else {
                    helper.setGone(R.id.online_ll, false);
                }

            }
        };
        // Main grid cells use the VIP item click listener, while header cells use the plain one.
        nearbyAdapter.setOnItemClickListener(new MeetPage12VipItemClickListener(this));
        // Load-more is attached to recyclerView; the listener gets this fragment to advance page
        // and fetch.
        nearbyAdapter.setOnLoadMoreListener(new MeetPage12LoadMoreListener(this), recyclerView);

        nearbyAdapter.setEmptyView(emptyLayout);
        // userId is checked only once, when the view is created, so a later change does not add or
        // remove the header.
        if (ChaApplication.userId.equals("0")) {
            nearbyAdapter.addHeaderView(headLayout);
        }
        nearbyAdapter.setLoadMoreView(new BaseLoadMoreView());
        recyclerView.setAdapter(nearbyAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView2.setLayoutManager(linearLayoutManager);

        // Binds list rows. When ChaApplication.userId equals "0", rows after layout position 9 are
        // masked and blurred, and the row at position 9 shows the verify prompt.
        listAdapter = new BaseQuickAdapter<NormalListBean, BaseViewHolder>(R.layout.item_meet_page_122_view) {

            @Override
            public void convert(BaseViewHolder helper, NormalListBean item) {
                int layoutPosition = helper.getLayoutPosition();
                // No header here, so position 10 is the eleventh row. The masked name is "*" plus
                // one per character with no trailing "**": a 4-character nickname gives 5 stars,
                // and an empty one gives "***".
                if (ChaApplication.userId.equals("0") && layoutPosition > 9) {
                    // Hide the nickname behind asterisks
                    String userName = "*";
                    if(!TextUtils.isEmpty(item.getNickName())){
                        int length = item.getNickName().length();
                        for (int i = 0; i < length; i++) {
                            userName = CommonHelper.concatStrings(userName, "*");
                        }
                    }else {
                        userName = "***";
                    }

                    helper.setText(R.id.item_name_tv, userName);
                    Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(blurTransform)).apply(buildRequestOptions(MeetPage12Fragment.this)).into((ImageView) helper.getView(R.id.item_avatar_iv));
                } else {
                    Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(roundedTransform)).apply(buildRequestOptions(MeetPage12Fragment.this)).into((ImageView) helper.getView(R.id.item_avatar_iv));
                    helper.setText(R.id.item_name_tv, item.getNickName());

                }


                // Only the single row at position 9 shows verify_ll, and only while userId equals
                // "0"; every other row hides it.
                if (ChaApplication.userId.equals("0") && layoutPosition == 9) {

                    helper.setGone(R.id.verify_ll, true);

                } else {
                    helper.setGone(R.id.verify_ll, false);

                }

                helper.setText(R.id.item_newest_tv, item.getNewest());
                helper.setText(R.id.distance_tv, item.getDistance());
                helper.setText(R.id.lastest_tv, item.getLastest());
                helper.setText(R.id.userInfo_tv, item.getUserInfo());
                // Height gets a "cm" suffix, and an empty height or career hides its view instead
                // of showing blank text.
                if (!TextUtils.isEmpty(item.getHeight())) {
                    helper.setText(R.id.height_tv, item.getHeight() + "cm");
                    helper.setGone(R.id.height_tv, true);
                } else {
                    helper.setGone(R.id.height_tv, false);
                }

                if (!TextUtils.isEmpty(item.getCareer())) {
                    helper.setText(R.id.career_tv, item.getCareer());
                    helper.setGone(R.id.career_tv, true);
                } else {
                    helper.setGone(R.id.career_tv, false);
                }


                // vipLevel "0" passes false with a grey color string, and any other value passes
                // true with a red one, for the VIP badge and the name text.
                if (item.getVipLevel().equals("0")) {
                    CommonHelper.bindCheckedTextColor(helper, R.id.ic_badge_vip_1, false, "#333333", R.id.item_name_tv);
                } else {
                    CommonHelper.bindCheckedTextColor(helper, R.id.ic_badge_vip_1, true, "#F10306", R.id.item_name_tv);
                }

                if (item.getVerifyType().equals("1")) {
                    helper.setGone(R.id.ic_badge_zhenrenrenzheng, true);
                } else {
                    helper.setGone(R.id.ic_badge_zhenrenrenzheng, false);
                }

                // recharged "2" and unlocked "2" each show one badge; any other value hides it.
                if (item.getRecharged().equals("2")) {
                    helper.setGone(R.id.ic_badge_zhongcaoguan, true);
                } else {
                    helper.setGone(R.id.ic_badge_zhongcaoguan, false);
                }

                if (item.getUnlocked().equals("2")) {
                    helper.setGone(R.id.ic_badge_daren, true);
                } else {
                    helper.setGone(R.id.ic_badge_daren, false);
                }

                // Uses the layoutPosition read at bind time. Masked rows open
                // VipPrivilegeActivity, and the others open the profile with the user's id and
                // avatar.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ChaApplication.userId.equals("0") && layoutPosition > 9) {
                            VipPrivilegeActivity.start(mContext);
                        } else {
                            openUserProfile("3", item.getUserId(), item.getAvatar());
                        }
                    }
                });

                // The verify area opens VipPrivilegeActivity whether or not it is currently
                // visible.
                helper.getView(R.id.verify_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VipPrivilegeActivity.start(mContext);
                    }
                });

            }
        };
        // List rows load more through their own listener on recyclerView2, separate from the
        // grid's.
        listAdapter.setOnLoadMoreListener(new MeetPage12LoadMoreAltListener(this), recyclerView2);
        listAdapter.setLoadMoreView(new BaseLoadMoreView());
        recyclerView2.setAdapter(listAdapter);

    }


}
