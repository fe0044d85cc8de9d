/*
 * Shows a paged, pull-to-refresh list of members fetched with type "new" and the current filter
 * values. onCreateView inflates and binds the layout and subscribes to EventBus, and onDestroyView
 * undoes both. onViewCreated builds the avatar transformations, empty page and adapter, then
 * requests page 1. A "filter_bean" event overwrites the filter fields, resets page to 1 and
 * reloads, and loadData turns those fields into request parameters. When ChaApplication.userId is
 * "0", rows from position 10 onward get masked names and blurred avatars, and tapping them opens
 * VipPrivilegeActivity instead of a profile.
 */
package com.brarorel.app.meet;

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

import app.meet.listener.MeetPage13LoadMoreListener;
import app.meet.listener.MeetPage13RefreshListener;
import app.meet.listener.MeetPage13ResponseListener;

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
import com.brarorel.app.view.BaseLoadMoreView;
import com.brarorel.app.view.EmptyView;

import app.util.CommonHelper;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetPage13Fragment extends BaseFragment {
    @BindView(R.id.pullRefresh)
    public SwipeRefreshLayout pullRefresh;
    @BindView(R.id.meet_rlv)
    public RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    public EmptyView emptyView;
    public Unbinder unbinder;

    /**
     * Both are built once in onViewCreated and reused by every row bind; the blur variant adds a
     * blur step between the center crop and the 8dp corner rounding.
     */
    public MultiTransformation<Bitmap> avatarTransform;
    public MultiTransformation<Bitmap> avatarBlurTransform;
    public BaseQuickAdapter<NormalListBean, BaseViewHolder> listAdapter;
    public View emptyLayout;
    /**
     * One-based page number sent as "page"; a filter change sets it back to 1. The refresh and
     * load-more listeners receive this fragment, so they can reach it.
     */
    public int page=1;

    /**
     * Filter values start empty, and loadData leaves an empty value out of the request, so the
     * first load has no filter except a city taken from ChaApplication.
     */
    public String cityId="";
    public String age="";
    public String purpose="";
    public String disposition="";
    public String realVerify="";
    public String nameVerify="";
    public String educationVerify="";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with no parent. Registering here pairs with the unregister in
        // onDestroyView, so events only arrive while views exist.
        View rootView = View.inflate(activity, R.layout.fragment_meet_page, null);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the bound views. Unregistering after that stops a later filter event
        // from calling loadData, which would touch a null pullRefresh.
        super.onDestroyView();
        if(unbinder!=null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler reloads views. Only the "filter_bean" tag
     * is handled, and a null payload is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage){
        switch (eventMessage.getTag()){
            case "filter_bean":
                FilterBean filterBean=(FilterBean)eventMessage.getObj();
                if(filterBean!=null) {
                    cityId = filterBean.getCityId();
                    // The city is also written to ChaApplication.cityId, which onViewCreated reads
                    // when a fragment has no city of its own.
                    ChaApplication.cityId=filterBean.getCityId();
                    age = filterBean.getAge();
                    purpose = filterBean.getPurpose();
                    disposition = filterBean.getDisposition();
                    realVerify = filterBean.getRealVerify();
                    nameVerify = filterBean.getNameVerify();
                    educationVerify = filterBean.getEducationVerify();
                    // Reset so the new filter's results start from the first page instead of
                    // continuing the old paging.
                    page = 1;
                    loadData(true);
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // The app-wide city is used only as a fallback, so a city already set on this fragment by
        // a filter event is kept when the view is recreated.
        if (TextUtils.isEmpty(cityId)) {
            if (!TextUtils.isEmpty(ChaApplication.cityId)) {
                cityId = ChaApplication.cityId;
            }
        }

        avatarBlurTransform = new MultiTransformation<>(
                new CenterCrop(),
                new jp.wasabeef.glide.transformations.BlurTransformation(24, 2),
                new jp.wasabeef.glide.transformations.RoundedCornersTransformation(AppUtils.dp2px(activity, 8.0F),0, RoundedCornersTransformation.CornerType.ALL));
        avatarTransform = new MultiTransformation<>(
                new CenterCrop(),
                new jp.wasabeef.glide.transformations.RoundedCornersTransformation(AppUtils.dp2px(activity, 8.0F),0, RoundedCornersTransformation.CornerType.ALL));

        // The listener receives the fragment itself, so it can reach loadData and page.
        pullRefresh.setOnRefreshListener(new MeetPage13RefreshListener(this));

        // Inflated with no root and later handed to the adapter as its empty view, shown when the
        // list has no items.
        emptyLayout = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        //缺省页图片
        ImageView imageView = emptyLayout.findViewById(R.id.iv_empty);
        TextView tvEmpty = emptyLayout.findViewById(R.id.tv_empty);
        imageView.setImageResource(R.drawable.ic_default_page3);
        tvEmpty.setText("暂无数据~");

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        //设置适配器
        listAdapter = new BaseQuickAdapter<NormalListBean, BaseViewHolder>(R.layout.item_meet_page_22_view) {
            @Override
            public void convert(BaseViewHolder helper, NormalListBean bean) {
                // This is a zero-based position with no header rows added, so position 9 is the
                // tenth row.
                int position=helper.getLayoutPosition();

                // For userId "0", rows after the tenth are masked. The mask starts with one "*"
                // and adds one per character, so a 3-character nickname becomes "****"; an empty
                // or null nickname becomes "***".
                if(ChaApplication.userId.equals("0")&&position>9){
                    if(!TextUtils.isEmpty(bean.getNickName())) {
                        int nickLen = bean.getNickName().length();
                        String subStr="*";
                        for (int i = 0; i < nickLen; i++) {
                            subStr = CommonHelper.concatStrings(subStr,"*");
                        }
                        helper.setText(R.id.item_name_tv, subStr);
                    }
                    else{
                        helper.setText(R.id.item_name_tv, "***");
                    }
                    // A masked row loads the avatar through the blur transformation, with the same
                    // placeholder and error image as unmasked rows.
                    Glide.with(mContext).load(bean.getAvatar())
                            .apply(RequestOptions.bitmapTransform(avatarBlurTransform))
                            .apply(new RequestOptions().placeholder(R.drawable.img_yujian_xinren_1).error(R.drawable.img_yujian_xinren_1))
                            .into((ImageView) helper.getView(R.id.item_avatar_iv));
                }
                else {
                    Glide.with(mContext).load(bean.getAvatar())
                            .apply(RequestOptions.bitmapTransform(avatarTransform))
                            .apply(new RequestOptions().placeholder(R.drawable.img_yujian_xinren_1).error(R.drawable.img_yujian_xinren_1))
                            .into((ImageView) helper.getView(R.id.item_avatar_iv));
                    helper.setText(R.id.item_name_tv, bean.getNickName());
                }

                // setGone with true makes the view visible. For userId "0", verify_ll appears only
                // on the tenth row, just before masking starts; every other row hides it.
                if(ChaApplication.userId.equals("0")&&position==9){
                    helper.setGone(R.id.verify_ll,true);
                }
                else{
                    helper.setGone(R.id.verify_ll,false);
                }

                helper.setText(R.id.item_newest_tv, bean.getNewest());
                helper.setText(R.id.distance_tv, bean.getDistance());
                helper.setText(R.id.lastest_tv, bean.getLastest());
                helper.setText(R.id.userInfo_tv, bean.getUserInfo());
                // Height is shown with a "cm" suffix, so "170" displays as "170cm". An empty
                // height hides the field instead of showing "cm" alone.
                if(!TextUtils.isEmpty(bean.getHeight())) {
                    helper.setText(R.id.height_tv, bean.getHeight()+"cm");
                    helper.setGone(R.id.height_tv,true);
                }
                else{
                    helper.setGone(R.id.height_tv,false);
                }
                if(!TextUtils.isEmpty(bean.getCareer())) {
                    helper.setText(R.id.career_tv, bean.getCareer());
                    helper.setGone(R.id.career_tv,true);
                }
                else{
                    helper.setGone(R.id.career_tv,false);
                }
                // A vip level of exactly "0" takes the unchecked variant with "#333333". Any other
                // value takes the checked variant with "#F10306".
                if(bean.getVipLevel().equals("0")){
                    CommonHelper.bindCheckedTextColor(helper,R.id.ic_badge_vip_1,false,"#333333",R.id.item_name_tv);
                }
                else{
                    CommonHelper.bindCheckedTextColor(helper,R.id.ic_badge_vip_1,true,"#F10306",R.id.item_name_tv);
                }
                // Badge rules: verifyType "1", recharged "2" and unlocked "2" each show their own
                // badge; any other value hides it.
                if(bean.getVerifyType().equals("1")){
                    helper.setGone(R.id.ic_badge_zhenrenrenzheng,true);
                }
                else{
                    helper.setGone(R.id.ic_badge_zhenrenrenzheng,false);
                }
                if(bean.getRecharged().equals("2")){
                    helper.setGone(R.id.ic_badge_zhongcaoguan,true);
                }
                else{
                    helper.setGone(R.id.ic_badge_zhongcaoguan,false);
                }
                if(bean.getUnlocked().equals("2")){
                    helper.setGone(R.id.ic_badge_daren,true);
                }
                else{
                    helper.setGone(R.id.ic_badge_daren,false);
                }
                // The listener is set again on every bind and keeps the position from that bind.
                // It uses the same userId "0" and position rule as the masking, so masked rows
                // open VipPrivilegeActivity and other rows call openUserProfile with "3", the user
                // id and the avatar.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ChaApplication.userId.equals("0")&&position>9){
                            VipPrivilegeActivity.start(mContext);
                        }
                        else {
                            openUserProfile("3", bean.getUserId(), bean.getAvatar());
                        }
                    }
                });
                // The verify_ll click opens VipPrivilegeActivity on every row; that row is only
                // visible at position 9 for userId "0".
                helper.getView(R.id.verify_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VipPrivilegeActivity.start(mContext);
                    }
                });
            }
        };
        // The load-more listener is attached with the RecyclerView it watches. The empty view and
        // load-more view are set before the adapter is installed and the first page is requested.
        listAdapter.setOnLoadMoreListener(new MeetPage13LoadMoreListener(this), recyclerView);
        listAdapter.setEmptyView(emptyLayout);
        listAdapter.setLoadMoreView(new BaseLoadMoreView());
        recyclerView.setAdapter(listAdapter);
        loadData(true);
    }

    /**
     * Stops the refresh spinner, then builds the request from the fields. "type" and "page" are
     * always sent, and each filter is added only when non-empty. For example, cityId "5" on page 1
     * with other filters empty sends type "new", cityId "5" and page 1. showLoading goes to
     * ProgressObserver, and MeetPage13ResponseListener gets the response.
     */
    public final void loadData(boolean showLoading){
        pullRefresh.setRefreshing(false);
        Map<String,Object> params=new HashMap<>();
        params.put("type","new");
        if (!TextUtils.isEmpty(cityId)) {
            params.put("cityId", cityId);
        }
        if (!TextUtils.isEmpty(age)) {
            params.put("age", age);
        }
        if (!TextUtils.isEmpty(purpose)) {
            params.put("purpose", purpose);
        }
        if (!TextUtils.isEmpty(disposition)) {
            params.put("disposition", disposition);
        }
        if (!TextUtils.isEmpty(realVerify)) {
            params.put("realVerify", realVerify);
        }
        if (!TextUtils.isEmpty(nameVerify)) {
            params.put("nameVerify", nameVerify);
        }
        if (!TextUtils.isEmpty(educationVerify)) {
            params.put("educationVerify", educationVerify);
        }

        params.put("page",page);
        netFactory.getMeetList(params,new ProgressObserver<>(new MeetPage13ResponseListener(this),
                activity, showLoading));
    }
}
