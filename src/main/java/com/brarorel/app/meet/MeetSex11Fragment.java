/*
 * Shows a stack of swipeable profile cards loaded from a slide-list request and narrowed by filter
 * criteria that arrive through EventBus. onCreateView binds the views and registers for events,
 * and onViewCreated wires the adapter, card layout manager and touch helper before the first
 * fetchSlides call. The filter criteria are stored in fields and resent on every fetch, and the
 * response goes to MeetSex11DataListener. SlideAdapter binds each card, attaches click listeners
 * and rebuilds the photo indicator strip. The shared photoIndex field decides which of a card's
 * images loadSlidePhoto draws.
 */
package com.brarorel.app.meet;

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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonHelper;
import app.meet.listener.MeetSex11ResponseListener;
import app.meet.listener.MeetSex11DataListener;
import app.meet.listener.SwipedToVipListener;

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
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.EventMessage;
import com.brarorel.app.data.FilterBean;
import com.brarorel.app.data.SlideListBean;
import com.brarorel.app.data.SlidePhotoListData;
import com.brarorel.app.fragment.BaseFragment;
import com.brarorel.app.net.NetFactory;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.net.RetrofitHttpUtil;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.view.cardswipe.CardItemTouchHelperCallback;
import com.brarorel.app.view.cardswipe.CardLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetSex11Fragment extends BaseFragment {

    @BindView(R.id.meet_rlv)
    public RecyclerView recyclerView;

    @BindView(R.id.no_times_ll)
    public LinearLayout no_times_ll;
    @BindView(R.id.no_times_2_tv)
    public TextView no_times_2_tv;

    @BindView(R.id.error_ll)
    public LinearLayout error_ll;
    @BindView(R.id.retry_tv)
    public TextView retry_tv;

    /**
     * updateTotalNum compares this field, not its argument, against zero to turn swiping off; the
     * starting value -100 already counts as zero or below.
     */
    public int remainingCards = -100;
    public Unbinder unbinder;
    public final static int ZERO = 0;

    /**
     * Filter criteria kept between fetches; fetchSlides leaves any that are empty out of the
     * request, so "" means no filter on that field.
     */
    public String cityId = "", age = "", purpose = "", disposition = "", realVerify = "", nameVerify = "", educationVerify = "";

    public SlideAdapter slideAdapter;
    public List<SlideListBean> slideList = new ArrayList<>();
    public CardLayoutManager cardLayoutManager;
    public CardItemTouchHelperCallback touchHelperCallback;
    /**
     * 0 selects the card's main image; a value n above 0 selects getPhoto().get(n - 1), so 2 picks
     * the second extra photo.
     */
    public int photoIndex = 0;
    public MultiTransformation<Bitmap> photoTransformation;
    /**
     * This adapter and photoUrls are replaced on every bind, so they hold the data of the card
     * bound most recently.
     */
    public BaseQuickAdapter<String, BaseViewHolder> photoIndicatorAdapter;
    public List<String> photoUrls = new ArrayList<>();

    public SlideListBean lastSwipedBean;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // With a null root, the layout params declared on the XML root are not applied.
        View view = View.inflate(activity, R.layout.fragment_meet_sex_1, null);
        unbinder = ButterKnife.bind(this, view);
        // Registering here and unregistering in onDestroyView keeps the two calls paired per view;
        // EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Clearing this global back to 0 means a later "vip_success" event no longer matches the
        // value 2 that the handler checks for.
        ChaApplication.screenHeight = 0;
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery lets the handlers touch views directly; switching on the tag throws if the tag
     * is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {
        String tag = eventMessage.getTag();
        switch (tag) {
            case "filter_bean":
                FilterBean filterBean = (FilterBean) eventMessage.getObj();
                if (filterBean != null) {
                    // Restarting at the main image so cards from the new result set do not open on
                    // an extra photo.
                    photoIndex = 0;
                    // The chained assignment stores the city both here and on ChaApplication.
                    ChaApplication.cityId = cityId = filterBean.getCityId();
                    age = filterBean.getAge();
                    purpose = filterBean.getPurpose();
                    disposition = filterBean.getDisposition();
                    realVerify = filterBean.getRealVerify();
                    nameVerify = filterBean.getNameVerify();
                    educationVerify = filterBean.getEducationVerify();
                    fetchSlides(true);
                }
                break;
            case "flipper_close":
                // Rebinds every card, so images and listeners are set again from slideList.
                slideAdapter.notifyDataSetChanged();
                break;
            case "vip_success":
                // A refetch happens only when the global equals 2 and the VIP level is not "0";
                // resetting it to 0 afterwards stops a repeated event from fetching again.
                if (ChaApplication.screenHeight == 2) {
                    if (!ChaApplication.vipLevelCode.equals("0")) {
                        fetchSlides(true);
                        ChaApplication.screenHeight = 0;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each RoundedCornersTransformation rounds a single corner type, so two are needed for the
        // two top corners, each 20dp with zero margin.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(AppUtils.dp2px(activity, 20.0F), 0, RoundedCornersTransformation.CornerType.TOP_LEFT);
        RoundedCornersTransformation transformation2 = new RoundedCornersTransformation(AppUtils.dp2px(activity, 20.0F), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT);
        // CenterCrop runs first so the rounding is applied to the already-cropped bitmap.
        photoTransformation = new MultiTransformation<>(new CenterCrop(), transformation, transformation2);

        slideAdapter = new SlideAdapter();
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(slideAdapter);
        // The callback wraps the adapter so swipes can act on its data, and the swipe listener
        // sends swipe outcomes back to this fragment.
        touchHelperCallback = new CardItemTouchHelperCallback(slideAdapter);
        touchHelperCallback.swipeListener = new MeetSex11CardSwipeListener(this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchHelperCallback);
        // The layout manager gets the same ItemTouchHelper that is attached below, plus a listener
        // for swipes that lead to the VIP path.
        cardLayoutManager = new CardLayoutManager(recyclerView, itemTouchHelper, new SwipedToVipListener(this));
        recyclerView.setLayoutManager(cardLayoutManager);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // The first load runs as a refresh, like the loads triggered by a new filter and by VIP
        // success.
        fetchSlides(true);
    }

    /**
     * Posts the count under the tag "total_num" for other subscribers, then freezes swiping on
     * both the callback and the layout manager when remainingCards is zero or below.
     */
    public final void updateTotalNum(int totalNum) {
        //返回剩余卡片数
        EventBus.getDefault().post(new EventMessage<>("total_num", totalNum));

        // Null checks allow a call before onViewCreated has created these objects.
        if (touchHelperCallback != null && remainingCards <= 0) {
            touchHelperCallback.canSwipe = false;
        }
        if (cardLayoutManager != null && remainingCards <= 0) {
            cardLayoutManager.canSwipe = false;
        }
    }

    public final void fetchSlides(boolean isRefresh) {
        // Only non-empty criteria are sent; for example, with only age set, the body has a single
        // "age" entry.
        HashMap<String, String> paramsMap = new HashMap<>();
        if (!TextUtils.isEmpty(cityId)) {
            paramsMap.put("cityId", cityId);
        }
        if (!TextUtils.isEmpty(age)) {
            paramsMap.put("age", age);
        }
        if (!TextUtils.isEmpty(purpose)) {
            paramsMap.put("purpose", purpose);
        }
        if (!TextUtils.isEmpty(disposition)) {
            paramsMap.put("disposition", disposition);
        }
        if (!TextUtils.isEmpty(realVerify)) {
            paramsMap.put("realVerify", realVerify);
        }
        if (!TextUtils.isEmpty(nameVerify)) {
            paramsMap.put("nameVerify", nameVerify);
        }
        if (!TextUtils.isEmpty(educationVerify)) {
            paramsMap.put("educationVerify", educationVerify);
        }
        // isRefresh is passed on to ProgressObserver, and the results are handled by
        // MeetSex11DataListener with a reference to this fragment.
        ProgressObserver observer = new ProgressObserver<>(new MeetSex11DataListener(this), activity, isRefresh);
        netFactory.subscribe(RetrofitHttpUtil.getApiService().getSlideList(netFactory.createBody(paramsMap)), observer);
    }

    /**
     * Reports a swipe on one card: oppositeId is the card's user, followType is always "1", and
     * slideType comes from the caller.
     */
    public static void postSlideType(MeetSex11Fragment fragment, SlideListBean bean, String slideType) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("oppositeId", bean.getUserId());
        paramsMap.put("followType", "1");
        paramsMap.put("slideType", slideType);
        NetFactory netFactory = fragment.netFactory;
        // All calls share the one listener instance and pass false where fetchSlides passes
        // isRefresh.
        ProgressObserver observer = new ProgressObserver<>(MeetSex11ResponseListener.instance, fragment.activity, false);
        CommonHelper.subscribeWithProgress(netFactory, RetrofitHttpUtil.getApiService().slideFollow(netFactory.createBody(paramsMap)), observer);
    }

    /**
     * Loads the image chosen by the shared photoIndex into imageView with the same crop-and-round
     * transformation as the card itself.
     */
    public static void loadSlidePhoto(MeetSex11Fragment fragment, SlideListBean bean, ImageView imageView) {
        if (fragment.photoIndex == 0) {
            Glide.with(fragment.activity).load(bean.getImagePath())
                    .apply(RequestOptions.bitmapTransform(fragment.photoTransformation)).apply(AppUtils.getRequestOptions()).into(imageView);
        } else {
            // If the card has no extra photos and photoIndex is above 0, nothing is loaded and the
            // view keeps whatever it showed before.
            if (bean.getPhoto() != null && bean.getPhoto().size() > 0) {
                Glide.with(fragment.activity).load(bean.getPhoto().get(fragment.photoIndex - 1).getImagePath())
                        .apply(RequestOptions.bitmapTransform(fragment.photoTransformation)).apply(AppUtils.getRequestOptions()).into(imageView);
            }
        }
    }

    public interface ChangeCityListener {}

    /**
     * Inner class, so it reads slideList, activity and photoTransformation from the enclosing
     * fragment.
     */
    public class SlideAdapter extends RecyclerView.Adapter {
        // enclosing fragment, read by the click listeners
        public final MeetSex11Fragment fragment = MeetSex11Fragment.this;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return createSlideViewHolder(viewGroup);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Positions come from slideList, so the list must match what the adapter was last
            // notified about.
            SlideListBean bean = slideList.get(i);
            if (bean != null) {
                RequestManager requestManager = Glide.with(activity);
                // The URL is wrapped with default headers before loading; the crop-and-round
                // transformation is the same one loadSlidePhoto uses.
                GlideUrl glideUrl = new GlideUrl(bean.getImagePath(), Headers.DEFAULT);
                RequestBuilder requestBuilder = requestManager.load(glideUrl);
                requestBuilder.apply(RequestOptions.bitmapTransform(photoTransformation)).apply(AppUtils.getRequestOptions()).into(viewHolder.avatarIv);
                viewHolder.nameTv.setText(bean.getNickName());
                viewHolder.infoTv.setText(bean.getInfo());

                // Optional text fields are hidden with GONE when empty so they take up no space on
                // the card.
                if (!TextUtils.isEmpty(bean.getSign())) {
                    viewHolder.signTv.setText(bean.getSign());
                    viewHolder.signTv.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.signTv.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.getDisposition())) {
                    viewHolder.dispositionTv.setText(bean.getDisposition());
                    viewHolder.dispositionTv.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.dispositionTv.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.getPurpose())) {
                    viewHolder.purposeTv.setText(bean.getPurpose());
                    viewHolder.purposeTv.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.purposeTv.setVisibility(View.GONE);
                }
                // Only verifyType "2" shows the identity icon; "1" and every other value hide it.
                if (bean.getVerifyType().equals("1")) {
                    viewHolder.identityIv.setVisibility(View.GONE);
                } else if (bean.getVerifyType().equals("2")) {
                    viewHolder.identityIv.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.identityIv.setVisibility(View.GONE);
                }
                // Listeners are created on each bind because a recycled holder can show a
                // different bean than it did last time.
                viewHolder.chatIv.setOnClickListener(new MeetSex11ChatClickListener(this, bean));
                viewHolder.returnIv.setOnClickListener(new MeetSex11UndoClickListener(this));
                viewHolder.likeIv.setOnClickListener(new MeetSex11LikeClickListener(this, viewHolder));
                viewHolder.dislikeIv.setOnClickListener(new MeetSex11DislikeClickListener(this, viewHolder));
                viewHolder.homeLayout.setOnClickListener(new MeetSex11ProfileClickListener(this, bean));
                viewHolder.leftLayout.setOnClickListener(new MeetSex11PreviousPhotoClickListener(this, bean, viewHolder));
                viewHolder.rightLayout.setOnClickListener(new MeetSex11NextPhotoClickListener(this, bean, viewHolder));

                // The main image comes first, then each extra photo; a card with 3 extra photos
                // yields 4 URLs.
                photoUrls = new ArrayList<>();
                photoUrls.add(bean.getImagePath());
                if (bean.getPhoto() != null && bean.getPhoto().size() > 0) {
                    for (SlidePhotoListData photoListData : bean.getPhoto()) {
                        photoUrls.add(photoListData.getImagePath());
                    }
                }
                // The span count equals the number of images, always at least 1 because the main
                // image is always added, so each image gets one equal-width cell in a single row.
                viewHolder.indicatorBar.setLayoutManager(new GridLayoutManager(activity, photoUrls.size()));
                // The indicator adapter gets the fragment, presumably so it can read photoIndex
                // when marking a cell.
                photoIndicatorAdapter = new MeetSex11PhotoIndicatorAdapter(MeetSex11Fragment.this, R.layout.item_indicator_bar);
                viewHolder.indicatorBar.setAdapter(photoIndicatorAdapter);
                photoIndicatorAdapter.setNewData(photoUrls);
            }
        }

        @Override
        public int getItemCount() {
            return slideList.size();
        }

        @NonNull
        public ViewHolder createSlideViewHolder(@NonNull ViewGroup viewGroup) {
            // attachToRoot is false because RecyclerView adds the item view itself, while passing
            // the parent keeps the item's layout params.
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_slide_view, viewGroup, false));
        }

        /**
         * Looks up every child view once per holder so that binding does not search the view tree
         * again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView avatarIv;
            public TextView nameTv;
            public ImageView identityIv;
            public TextView signTv;
            public ImageView returnIv, dislikeIv, likeIv, chatIv;
            public TextView infoTv;
            public TextView dispositionTv;
            public TextView purposeTv;
            public LinearLayout homeLayout;
            public RecyclerView indicatorBar;

            public LinearLayout leftLayout, rightLayout;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                avatarIv = itemView.findViewById(R.id.item_avatar_iv);
                signTv = itemView.findViewById(R.id.item_sign_tv);
                identityIv = itemView.findViewById(R.id.identity_iv);
                returnIv = itemView.findViewById(R.id.ic_meet_return);
                dislikeIv = itemView.findViewById(R.id.ic_meet_dislike);
                likeIv = itemView.findViewById(R.id.ic_meet_like);
                chatIv = itemView.findViewById(R.id.ic_meet_chat);
                nameTv = itemView.findViewById(R.id.item_name_tv);
                infoTv = itemView.findViewById(R.id.item_info_tv);
                dispositionTv = itemView.findViewById(R.id.item_disposition_tv);
                purposeTv = itemView.findViewById(R.id.item_purpose_tv);

                homeLayout = itemView.findViewById(R.id.item_home_rl);

                indicatorBar = itemView.findViewById(R.id.indicator_bar);

                leftLayout = itemView.findViewById(R.id.left_ll);
                rightLayout = itemView.findViewById(R.id.right_ll);
            }
        }
    }
}
