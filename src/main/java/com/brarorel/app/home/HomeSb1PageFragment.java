/*
 * Fills a profile page from an AccountInfoData in a single pass. It shows the header name and
 * badge icons, a tag cloud, text detail rows, a horizontal photo strip or an empty placeholder,
 * and a horizontal badge row. The host must assign accountInfo and isOwnProfile before the view is
 * created, because onViewCreated reads both at once. onCreateView inflates the layout and binds
 * the annotated views through ButterKnife. onDestroyView releases that binding, and after it the
 * view fields are null. Both adapters and the placeholder's click listener are given the fragment
 * itself.
 */
package com.brarorel.app.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonHelper;
import app.home.callbacks.PhotoUnlockClickListener;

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
import com.brarorel.app.adapter.SBTagAdapter;
import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.data.PhotosList;
import com.brarorel.app.data.SBbean;
import com.brarorel.app.fragment.BaseFragment;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.view.TagCloudLayout;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeSb1PageFragment extends BaseFragment {
    /**
     * Profile being displayed. Every value shown in onViewCreated comes from here, so it must be
     * non-null by then.
     */
    public AccountInfoData accountInfo;
    @BindView(R.id.tcl_tag)
    public TagCloudLayout tcl_tag;
    @BindView(R.id.nickName_tv)
    public TextView nickName_tv;
    @BindView(R.id.tv1_tv)
    public TextView tv1_tv;
    @BindView(R.id.tv2_tv)
    public TextView tv2_tv;
    @BindView(R.id.tv3_tv)
    public TextView tv3_tv;
    @BindView(R.id.tv4_tv)
    public TextView tv4_tv;
    @BindView(R.id.tv5_tv)
    public TextView tv5_tv;
    @BindView(R.id.tv6_tv)
    public TextView tv6_tv;
    @BindView(R.id.tv9_tv)
    public TextView tv9_tv;
    @BindView(R.id.mine_rlv)
    public RecyclerView recyclerView;
    @BindView(R.id.mine_rlv2)
    public RecyclerView recyclerView2;
    @BindView(R.id.ic_badge_vip_1)
    public ImageView ic_badge_vip_1;
    @BindView(R.id.ic_badge_zhenrenrenzheng)
    public ImageView ic_badge_zhenrenrenzheng;
    @BindView(R.id.ic_badge_nvshen)
    public ImageView ic_badge_nvshen;

    /**
     * Adapter for the photo strip. It is built in onViewCreated with this fragment passed in.
     */
    public BaseQuickAdapter<PhotosList, BaseViewHolder> photoAdapter;
    /**
     * Centre-crop followed by 4dp rounded corners on all sides. It is created in onViewCreated and
     * kept in a field, not a local, so it stays reachable after that method returns.
     */
    public MultiTransformation<Bitmap> imageTransformation;
    /**
     * Adapter for the badge row. Its contents are replaced wholesale by setNewData at the end of
     * onViewCreated.
     */
    public BaseQuickAdapter<SBbean, BaseViewHolder> badgeAdapter;
    @BindView(R.id.empty_rl)
    public RelativeLayout empty_rl;
    @BindView(R.id.iv_avatar)
    public ImageView iv_avatar;
    @BindView(R.id.iv_empty)
    public ImageView iv_empty;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's layout_* attributes are not applied against the
        // container, and the container argument goes unused.
        View view = View.inflate(activity, R.layout.fragment_sb_home_1_page_view, null);
        // Binding fills the @BindView fields. The Unbinder is kept so onDestroyView can null them
        // again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound view field to null, so no view may be touched after this
        // point. The null check covers a fragment whose view was never created.
        if (unbinder != null) unbinder.unbind();
    }

    public boolean photoUnlocked = false;
    /**
     * Selects own-profile behaviour in onViewCreated: a different empty image, no click listener
     * on the placeholder, and greyed entries for unearned badges. It must be set before the view
     * exists.
     */
    public boolean isOwnProfile = false;
    public long timestamp = 0;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nickName_tv.setText(accountInfo.getNickName());
        // The VIP icon shows only for a non-empty level other than "0". TextUtils.isEmpty treats
        // both null and "" as empty.
        if (!TextUtils.isEmpty(accountInfo.getVipLevel()) && !accountInfo.getVipLevel().equals("0")) {
            ic_badge_vip_1.setVisibility(View.VISIBLE);
        } else {
            ic_badge_vip_1.setVisibility(View.GONE);
        }
        // These icons compare the account value against the literal "2" by calling equals on it,
        // so the getters must not return null.
        if (accountInfo.getIdentity().equals("2")) {
            ic_badge_nvshen.setVisibility(View.VISIBLE);
        } else {
            ic_badge_nvshen.setVisibility(View.GONE);
        }
        if (accountInfo.getVerify().equals("2")) {
            ic_badge_zhenrenrenzheng.setVisibility(View.VISIBLE);
        } else {
            ic_badge_zhenrenrenzheng.setVisibility(View.GONE);
        }
        // A fresh tag adapter is attached each time the view is created, so labels from an earlier
        // view never carry over.
        SBTagAdapter tagAdapter = new SBTagAdapter(activity);
        tcl_tag.setAdapter(tagAdapter);
        List<String> labels1 = new ArrayList<>();
        labels1.clear();
        // Tags arrive as one "/"-separated string, so "a/b/c" gives three labels. String.split
        // drops trailing empty pieces, so "a/b/" gives two, while "/a" gives an empty first label.
        // A string without "/" becomes one label, and null or "" gives none.
        if (!TextUtils.isEmpty(accountInfo.getTags())) {
            String labelsStr = accountInfo.getTags();
            if (labelsStr.contains("/")) {
                String labelsArr[] = labelsStr.split("/");
                for (int i = 0; i < labelsArr.length; i++) {
                    labels1.add(labelsArr[i]);
                }
            } else {
                labels1.add(labelsStr);
            }
        }
        // The adapter's own list is emptied and refilled before notifying, so it ends up holding
        // exactly labels1.
        tagAdapter.labels.clear();
        tagAdapter.labels.addAll(labels1);
        tagAdapter.notifyDataSetChanged();
        // Any value other than "1" shows "女", including unexpected ones.
        if (accountInfo.getSex().equals("1")) {
            tv1_tv.setText("男");
        } else {
            tv1_tv.setText("女");
        }
        tv2_tv.setText(accountInfo.getAge() + "岁");
        tv3_tv.setText(accountInfo.getCareer());
        // Height and weight are joined as they are: 170 and 55 give "170cm/55kg". No unit
        // conversion or range check is made.
        tv4_tv.setText(accountInfo.getHeight() + "cm/" + accountInfo.getWeight() + "kg");
        tv5_tv.setText(accountInfo.getDisposition());
        tv6_tv.setText(accountInfo.getPurpose());
        tv9_tv.setText(accountInfo.getResident());
        imageTransformation = new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCornersTransformation(AppUtils.dp2px(activity, 4.0F), 0, RoundedCornersTransformation.CornerType.ALL));
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        photoAdapter = new HomeSb1PhotoStripAdapter(this, R.layout.item_news_mine_view);
        recyclerView.setAdapter(photoAdapter);
        // A null or empty photo list switches to the placeholder. The strip is hidden, and the
        // avatar appears circle-cropped inside empty_rl instead.
        if (accountInfo.getPhotos() != null && accountInfo.getPhotos().size() > 0) {
            photoAdapter.setNewData(accountInfo.getPhotos());
            recyclerView.setVisibility(View.VISIBLE);
            empty_rl.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            Glide.with(activity)
                    .load(accountInfo.getAvatar())
                    .apply(RequestOptions.circleCropTransform())
                    .into(iv_avatar);
            empty_rl.setVisibility(View.VISIBLE);
            // Only another user's placeholder gets a click listener, built with this fragment.
            // One's own empty placeholder only swaps the image and gets no listener here.
            if (isOwnProfile) {
                iv_empty.setImageResource(R.drawable.ic_sb35);
            } else {
                iv_empty.setImageResource(R.drawable.ic_sb24);
                empty_rl.setOnClickListener(new PhotoUnlockClickListener(this));
            }
        }
        // The badge row needs its own LayoutManager, because a LayoutManager can be attached to
        // only one RecyclerView.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(activity);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView2.setLayoutManager(layoutManager2);
        badgeAdapter = new HomeSb1BadgeAdapter(this, R.layout.item_sb1_view);
        recyclerView2.setAdapter(badgeAdapter);
        // Earned badges are coloured; missing ones appear greyed out only when isOwnProfile is set
        List<SBbean> badgeList = new ArrayList<>();
        // As at the header icon, an empty level and "0" both count as no membership.
        if (!TextUtils.isEmpty(accountInfo.getVipLevel()) && !accountInfo.getVipLevel().equals("0")) {
            CommonHelper.addBeanToList(R.drawable.ic_sb28, "会员认证", "#FB5C55", badgeList);
        } else {
            if (isOwnProfile) {
                CommonHelper.addBeanToList(R.drawable.ic_sb4, "会员认证", "#777777", badgeList);
            }
        }
        if (accountInfo.getVerify().equals("2")) {
            CommonHelper.addBeanToList(R.drawable.ic_sb6, "真人认证", "#FEBF48", badgeList);
        } else {
            if (isOwnProfile) {
                CommonHelper.addBeanToList(R.drawable.ic_sb26, "真人认证", "#777777", badgeList);
            }
        }
        // A greyed 女神认证 entry appears only on one's own profile when sex is "2". With any other
        // sex, an unearned badge is left out entirely.
        if (accountInfo.getIdentity().equals("2")) {
            CommonHelper.addBeanToList(R.drawable.ic_sb2, "女神认证", "#FF4FBB", badgeList);
        } else {
            if (isOwnProfile && accountInfo.getSex().equals("2")) {
                CommonHelper.addBeanToList(R.drawable.ic_sb27, "女神认证", "#777777", badgeList);
            }
        }
        // These two badges are considered only when sex is "1", and they are never added greyed.
        if (accountInfo.getSex().equals("1")) {
            if (accountInfo.getTalent().equals("2")) {
                CommonHelper.addBeanToList(R.drawable.ic_sb1, "解锁达人", "#FFCA1D", badgeList);
            }
            if (accountInfo.getRecharged().equals("2")) {
                CommonHelper.addBeanToList(R.drawable.ic_sb7, "种草官", "#5D5EFF", badgeList);
            }
        }
        // List order is display order. Own profile with sex "2", vipLevel "0", verify "2" and
        // identity "1" gives grey 会员认证, coloured 真人认证 and grey 女神认证. The same account seen by
        // another user gives only 真人认证.
        badgeAdapter.setNewData(badgeList);
    }
}
