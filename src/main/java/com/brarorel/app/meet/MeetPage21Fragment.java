/*
 * Shows a paged, pull-to-refresh list of members fetched with type "active" and the current filter
 * values. The lifecycle matches the sibling list: bind and subscribe in onCreateView, build the
 * adapter and load page 1 in onViewCreated, and unbind and unsubscribe in onDestroyView. A
 * "filter_bean" event stores new filter values, resets paging and reloads through loadData. Every
 * row is shown unmasked, and taps go to MeetPage21ItemClickListener.
 */
package com.brarorel.app.meet;

import android.graphics.Bitmap;
import android.graphics.Color;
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

import app.meet.listener.MeetPage21ItemClickListener;
import app.meet.listener.MeetPage21LoadMoreListener;
import app.meet.listener.MeetPage21RefreshListener;
import app.meet.listener.MeetPage21ResponseListener;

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
import com.brarorel.app.view.BaseLoadMoreView;
import com.brarorel.app.view.EmptyView;

import app.util.CommonHelper;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetPage21Fragment extends BaseFragment {
    @BindView(R.id.pullRefresh)
    public SwipeRefreshLayout pullRefresh;
    @BindView(R.id.meet_rlv)
    public RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    public EmptyView emptyView;
    public Unbinder unbinder;

    /**
     * Built once in onViewCreated and shared by every row bind: a center crop followed by 16dp
     * rounded corners.
     */
    public MultiTransformation<Bitmap> avatarTransform;
    public BaseQuickAdapter<NormalListBean, BaseViewHolder> listAdapter;
    public View emptyLayout;
    /**
     * One-based page number sent as "page"; a filter change resets it to 1.
     */
    public int page=1;

    /**
     * An empty value means loadData leaves that filter out of the request.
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
        // Registering here pairs with the unregister in onDestroyView, so the subscription lasts
        // only while the view exists.
        View rootView = View.inflate(activity, R.layout.fragment_meet_page, null);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the views; unregistering stops later events from reloading into a null
        // pullRefresh.
        super.onDestroyView();
        if(unbinder!=null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Only the "filter_bean" tag with a non-null payload changes
     * anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage){
        switch (eventMessage.getTag()){
            case "filter_bean":
                FilterBean filterBean=(FilterBean)eventMessage.getObj();
                if(filterBean!=null) {
                    cityId = filterBean.getCityId();
                    // This also updates the app-wide city, which a recreated view falls back to
                    // when its own cityId is empty.
                    ChaApplication.cityId=filterBean.getCityId();
                    age = filterBean.getAge();
                    purpose = filterBean.getPurpose();
                    disposition = filterBean.getDisposition();
                    realVerify = filterBean.getRealVerify();
                    nameVerify = filterBean.getNameVerify();
                    educationVerify = filterBean.getEducationVerify();
                    // Paging restarts at 1 so the filtered list starts from its first page.
                    page = 1;
                    loadData(true);
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // The shared city is taken only when this fragment has none, so a filter set here wins.
        if (TextUtils.isEmpty(cityId)) {
            if (!TextUtils.isEmpty(ChaApplication.cityId)) {
                cityId = ChaApplication.cityId;
            }
        }

        avatarTransform = new MultiTransformation<>(new CenterCrop(), new jp.wasabeef.glide.transformations.RoundedCornersTransformation(AppUtils.dp2px(activity, 16.0F),0, RoundedCornersTransformation.CornerType.ALL));

        // The refresh listener receives the fragment so it can reach loadData and page.
        pullRefresh.setOnRefreshListener(new MeetPage21RefreshListener(this));

        // Inflated with no root and given to the adapter as the view shown when the list is empty.
        emptyLayout = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        //缺省页图片
        ImageView imageView = emptyLayout.findViewById(R.id.iv_empty);
        TextView tvEmpty = emptyLayout.findViewById(R.id.tv_empty);
        imageView.setImageResource(R.drawable.ic_default_page3);
        tvEmpty.setText("暂无数据~");

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        //设置适配器
        listAdapter = new BaseQuickAdapter<NormalListBean, BaseViewHolder>(R.layout.item_meet_page_21_view) {
            @Override
            public void convert(BaseViewHolder helper, NormalListBean bean) {
                Glide.with(mContext).load(bean.getAvatar())
                        .apply(RequestOptions.bitmapTransform(avatarTransform))
                        .apply(new RequestOptions().placeholder(R.drawable.img_yujian_tuijian).error(R.drawable.img_yujian_tuijian))
                        .into((ImageView) helper.getView(R.id.item_avatar_iv));

                helper.setText(R.id.item_name_tv, bean.getNickName());
                helper.setText(R.id.item_newest_tv, bean.getNewest());
                helper.setText(R.id.distance_tv, bean.getDistance());
                helper.setText(R.id.lastest_tv, bean.getLastest());
                helper.setText(R.id.userInfo_tv, bean.getUserInfo());
                // Height is displayed with "cm" appended; when empty, the field is hidden.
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
                // The vip level is parsed as an int. A value above 0, such as "2", shows
                // ic_badge_vip_1 with a "#F10306" name. A value below 0, such as "-1", shows
                // ic_badge_vip_2_ with a "#333333" name. Zero or an empty value takes the
                // unchecked variant.
                if(!TextUtils.isEmpty(bean.getVipLevel())){
                    int vipType = Integer.parseInt(bean.getVipLevel());
                    if (vipType > 0) {
                        //是会员，有vip等级标签、姓名为红色
                        helper.setGone(R.id.ic_badge_vip_1,true);
                        helper.setImageResource(R.id.ic_badge_vip_1,R.drawable.ic_badge_vip_1);
                        helper.setTextColor(R.id.item_name_tv,Color.parseColor("#F10306"));
                    }else if(vipType < 0){
                        //会员等级为负，有vip等级标签、姓名为黑色
                        helper.setGone(R.id.ic_badge_vip_1,true);
                        helper.setImageResource(R.id.ic_badge_vip_1,R.drawable.ic_badge_vip_2_);
                        helper.setTextColor(R.id.item_name_tv,Color.parseColor("#333333"));
                    }else{
                        //普通用户
                        CommonHelper.bindCheckedTextColor(helper,R.id.ic_badge_vip_1,false,"#333333",R.id.item_name_tv);
                    }
                }
                else{
                    //普通用户
                    CommonHelper.bindCheckedTextColor(helper,R.id.ic_badge_vip_1,false,"#333333",R.id.item_name_tv);
                }
                // Badges follow fixed values: verifyType "1", recharged "2" and unlocked "2" each
                // show one badge; anything else hides it.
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
            }
        };
        // Row taps are handled by MeetPage21ItemClickListener with this fragment passed in,
        // instead of a per-bind click listener.
        listAdapter.setOnItemClickListener(new MeetPage21ItemClickListener(this));
        // Load more watches this RecyclerView. The empty and load-more views are set before the
        // adapter is attached, then page 1 is requested with loading shown.
        listAdapter.setOnLoadMoreListener(new MeetPage21LoadMoreListener(this), recyclerView);
        listAdapter.setEmptyView(emptyLayout);
        listAdapter.setLoadMoreView(new BaseLoadMoreView());
        recyclerView.setAdapter(listAdapter);
        loadData(true);
    }

    /**
     * Ends any refresh animation, then sends type "active", each non-empty filter and the current
     * page. For example, age "20-30" on page 2 with other filters empty sends type "active", age
     * "20-30" and page 2. showLoading is passed to ProgressObserver, and
     * MeetPage21ResponseListener receives the result.
     */
    public final void loadData(boolean showLoading){
        pullRefresh.setRefreshing(false);
        Map<String,Object> params=new HashMap<>();
        params.put("type","active");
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
        netFactory.getMeetList(params,new ProgressObserver<>(new MeetPage21ResponseListener(this),
                activity, showLoading));
    }
}
