/*
 * Shows the signed-in user's own profile page. It inflates and binds the layout, sets up a
 * horizontal photo strip and a horizontal row of verification badges, then requests account info
 * with from=mine through the network factory. The views and the EventBus registration exist from
 * onCreateView until onDestroyView. showAccountInfo fills the profile text from myInfo, and
 * showVerifyBadges builds the badges from accountInfo plus status codes held statically on
 * ChaApplication; EventBus messages tagged new_info or vip_success re-run these. Both show methods
 * dereference their source objects and the bound views, so they must only run while the view
 * exists and that data is set.
 */
package com.brarorel.app.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonHelper;
import app.home.callbacks.PhotoItemClickListener;
import app.home.callbacks.Home1InfoResponseListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.data.EventMessage;
import com.brarorel.app.data.PhotosList;
import com.brarorel.app.data.SBbean;
import com.brarorel.app.fragment.BaseFragment;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Home1PageFragment extends BaseFragment {

    @BindView(R.id.ic_my_dynamic_add) public RelativeLayout relativeLayout;
    @BindView(R.id.mine_rlv) public RecyclerView recyclerView;
    @BindView(R.id.mine_rlv2) public RecyclerView recyclerView2;
    @BindView(R.id.tv1_tv) public TextView tv1_tv;
    @BindView(R.id.tv2_tv) public TextView tv2_tv;
    @BindView(R.id.tv3_tv) public TextView tv3_tv;
    @BindView(R.id.tv4_tv) public TextView tv4_tv;
    @BindView(R.id.tv5_tv) public TextView tv5_tv;
    @BindView(R.id.tv6_tv) public TextView tv6_tv;
    @BindView(R.id.tv7_tv) public TextView tv7_tv;
    @BindView(R.id.tv8_tv) public TextView tv8_tv;
    @BindView(R.id.tv9_tv) public TextView tv9_tv;
    public Unbinder unbinder;
    /**
     * Profile read by showAccountInfo; each new_info event replaces it with
     * ChaApplication.accountInfo.
     */
    public AccountInfoData myInfo;
    /**
     * Source of the sex and WeChat status for showVerifyBadges, which reads it without a null
     * check.
     */
    public AccountInfoData accountInfo;
    public static final int defaultValue = 0;
    public MultiTransformation<Bitmap> imageTransform;
    public BaseQuickAdapter<PhotosList, BaseViewHolder> photoAdapter;
    public BaseQuickAdapter<SBbean, BaseViewHolder> badgeAdapter;
    /**
     * Starts as "" rather than null, so the equals("2") check in Home1BadgeItemClickListener is false
     * until a status is stored.
     */
    public String femaleVerify = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Inflates against the host activity with no parent, so no layout params come from the
        // container; binding right after fills the @BindView fields before onViewCreated uses
        // them.
        View view = View.inflate(activity, R.layout.fragment_home_1_page_view, null);
        unbinder = ButterKnife.bind(this, view);
        // Must be balanced by the unregister in onDestroyView, because EventBus rejects
        // registering the same subscriber twice.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Unregistering here stops events from reaching a fragment whose views were just nulled by
        // unbind.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        String rCode;
        rCode = event.getTag();
        // A switch on a String throws NullPointerException when the tag is null; tags other than
        // the two below are ignored.
        switch (rCode){
            case "new_info":
                // Re-reads the application-wide profile before redrawing the text fields.
                myInfo = ChaApplication.accountInfo;
                showAccountInfo();
                break;
            case "vip_success":
                // Needed because showVerifyBadges calls accountInfo.getSex() directly; while
                // accountInfo is still null the event is dropped.
                if (accountInfo != null) {
                    showVerifyBadges();
                }
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Center-crop runs first, then rounds all four corners with a 4dp radius converted to
        // pixels and zero margin.
        imageTransform = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(AppUtils.dp2px(activity, 4.0F), 0, RoundedCornersTransformation.CornerType.ALL));


        LinearLayoutManager layoutManager1 = new LinearLayoutManager(activity);
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager1);
        photoAdapter = new Home1PhotoStripAdapter(this, R.layout.item_news_mine_view);
        photoAdapter.setOnItemClickListener(new PhotoItemClickListener(this));
        recyclerView.setAdapter(photoAdapter);

        //标签
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(activity);
        layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView2.setLayoutManager(layoutManager2);
        // Badge positions in this list are what Home1BadgeItemClickListener switches on.
        badgeAdapter = new Home1BadgeAdapter(this, R.layout.item_sb1_view);
        badgeAdapter.setOnItemClickListener(new Home1BadgeItemClickListener(this));
        recyclerView2.setAdapter(badgeAdapter);


        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("from", "mine");
        // The response goes to Home1InfoResponseListener, which is handed this fragment; the
        // ProgressObserver also gets the activity and true.
        netFactory.getAccountInfo(hashMap, new ProgressObserver<>(new Home1InfoResponseListener(this), activity, true));
    }

    /**
     * Requires myInfo and the bound TextViews to be non-null; tv1_tv is not set here. Numbers are
     * joined with their units, so age 25, height 170 and weight 55 become "25岁" and "170cm/55kg".
     */
    public final void showAccountInfo() {
        //年龄
        tv2_tv.setText(myInfo.getAge()+"岁");
        //职业
        tv3_tv.setText(myInfo.getCareer());
        //身高/体重
        tv4_tv.setText(myInfo.getHeight()+"cm/"+myInfo.getWeight()+"kg");
        //性格
        tv5_tv.setText(myInfo.getDisposition());
        //意向
        tv6_tv.setText(myInfo.getPurpose());
        //QQ
        tv7_tv.setText(myInfo.getQq());
        //微信
        tv8_tv.setText(myInfo.getWechatId());
        //居住地
        tv9_tv.setText(myInfo.getResident());
    }

    /**
     * Rebuilds the whole badge list in a fixed order and replaces the adapter data. Each badge
     * gets a coloured icon when its condition holds and a grey #777777 one otherwise. The third
     * badge is added only when accountInfo.getSex() is "2", so the WeChat badge is at position 3
     * for sex "2" and at position 2 otherwise, which shifts what the click listener sees.
     */
    public final void showVerifyBadges() {
        ArrayList<SBbean> arrayList = new ArrayList<>();
        // A userId of "0" gives the grey member badge. ChaApplication.userId, vipLevelCode and
        // identityCode must be non-null, because equals is called on them.
        if (ChaApplication.userId.equals("0")) {
            CommonHelper.addBeanToList(R.drawable.ic_sb4, "会员认证", "#777777", arrayList);
        } else {
            CommonHelper.addBeanToList(R.drawable.ic_sb28, "会员认证", "#FB5C55", arrayList);
        }
        if (ChaApplication.vipLevelCode.equals("2")) {
            CommonHelper.addBeanToList(R.drawable.ic_sb6, "真人认证", "#FEBF48", arrayList);
        } else {
            CommonHelper.addBeanToList(R.drawable.ic_sb26, "真人认证", "#777777", arrayList);
        }
        if (accountInfo.getSex().equals("2")) {
            if (ChaApplication.identityCode.equals("2")){
                CommonHelper.addBeanToList(R.drawable.ic_sb2,"女神认证","#FF4FBB",arrayList);
            }else {
                CommonHelper.addBeanToList(R.drawable.ic_sb27, "女神认证", "#777777", arrayList);
            }
        }
        // The isEmpty check handles null before equals is called; a null or empty status gets the
        // grey badge.
        if (!TextUtils.isEmpty(accountInfo.getWechatVerify()) && accountInfo.getWechatVerify().equals("2")) {
            CommonHelper.addBeanToList(R.drawable.ic_sb5, "微信认证", "#24DA8B", arrayList);
        } else {
            CommonHelper.addBeanToList(R.drawable.ic_sb29, "微信认证", "#777777", arrayList);
        }
        badgeAdapter.setNewData(arrayList);
    }
}
