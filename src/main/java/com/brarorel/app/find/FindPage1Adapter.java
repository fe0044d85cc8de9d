/*
 * Binds each post row of the find feed: author avatar and name, badges chosen from string flags,
 * place, like state and counts, and the post's images. Like, comment, share, more and the author
 * area are registered as child views, so the fragment's item-child listener handles them; a tap
 * anywhere else on the row opens the detail page. Images take one of three layouts by count: none,
 * a single rounded image, or a nested three-column FindImageAdapter grid. The rounded-corner
 * transformation comes from the owning fragment.
 */
package com.brarorel.app.find;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonHelper;
import app.find.handlers.NewImageClickListener;
import app.find.handlers.NewImageItemClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.ImagesListData;
import com.brarorel.app.data.MainIndexListData;

public class FindPage1Adapter extends BaseQuickAdapter<MainIndexListData, BaseViewHolder> {
    public FindPage1Adapter(FindPage1Fragment fragment, int layoutResId) {
        super(layoutResId);
        this.fragment = fragment;
    }

    public final FindPage1Fragment fragment;

    @Override
    public void convert(BaseViewHolder helper, final MainIndexListData item) {
        // Registered ids reach the adapter's OnItemChildClickListener, which the fragment sets to
        // FragmentItemChildClickListener; item_like_ll is the view that listener later searches
        // for the like icon and count.
        helper.addOnClickListener(R.id.item_like_ll);
        helper.addOnClickListener(R.id.item_comment_ll);
        helper.addOnClickListener(R.id.item_share_ll);
        helper.addOnClickListener(R.id.ic_more_1);
        helper.addOnClickListener(R.id.item_user_rl);
        // A new listener is set on every bind, so a recycled row always opens the post it
        // currently shows.
        helper.itemView.setOnClickListener(new FindItemClickListener(this, item));
        Glide.with(this.mContext).load(item.getAvatar()).apply(RequestOptions.circleCropTransform()).apply(new RequestOptions().placeholder(R.drawable.img_faxian_zuixin_touxiang).error(R.drawable.img_faxian_zuixin_touxiang)).into((ImageView) helper.getView(R.id.avatar_iv));
        helper.setText(R.id.nickName_tv, item.getNickName());
        helper.setText(R.id.more_tv, item.getMore());
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.content_tv, item.getContent());
            // In this helper, setGone(id, true) shows the view and false sets it GONE, so
            // content_tv appears only for non-empty content.
            helper.setGone(R.id.content_tv, true);
        } else {
            helper.setGone(R.id.content_tv, false);
        }
        // TextUtils.isEmpty guards against null before equals, and only the exact string "1" shows
        // the tag; the work check below follows the same rule.
        if (!TextUtils.isEmpty(item.isTop()) && item.isTop().equals("1")) {
            helper.setGone(R.id.isTop_tv, true);
        } else {
            helper.setGone(R.id.isTop_tv, false);
        }
        if (!TextUtils.isEmpty(item.getWork()) && item.getWork().equals("1")) {
            helper.setGone(R.id.work_tv, true);
        } else {
            helper.setGone(R.id.work_tv, false);
        }
        if (!TextUtils.isEmpty(item.getVipLevel())) {
            // Positive levels show ic_badge_vip_1 with nickname color #F10306, negative levels
            // show ic_badge_vip_2_ with #333333, and zero takes the same helper call as an empty
            // level.
            int vipLevel = Integer.parseInt(item.getVipLevel());
            if (vipLevel > 0) {
                helper.setGone(R.id.ic_badge_vip_1, true);
                helper.setImageResource(R.id.ic_badge_vip_1, R.drawable.ic_badge_vip_1);
                helper.setTextColor(R.id.nickName_tv, Color.parseColor("#F10306"));
            } else if (vipLevel < 0) {
                helper.setGone(R.id.ic_badge_vip_1, true);
                helper.setImageResource(R.id.ic_badge_vip_1, R.drawable.ic_badge_vip_2_);
                helper.setTextColor(R.id.nickName_tv, Color.parseColor("#333333"));
            } else {
                // Zero and an empty vipLevel make the identical call, so both render alike.
                CommonHelper.bindCheckedTextColor(helper, R.id.ic_badge_vip_1, false, "#333333", R.id.nickName_tv);
            }
        } else {
            CommonHelper.bindCheckedTextColor(helper, R.id.ic_badge_vip_1, false, "#333333", R.id.nickName_tv);
        }
        // verifyType must equal "1", and recharged and unlocked must each equal "2", for their
        // badges to show; any other value hides the badge.
        if (item.getVerifyType().equals("1")) {
            helper.setGone(R.id.ic_badge_zhenrenrenzheng, true);
        } else {
            helper.setGone(R.id.ic_badge_zhenrenrenzheng, false);
        }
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
        String place = "";
        // Position text wins; failing that, cityId "0" shows ChaApplication.cityName; otherwise
        // both position views are hidden.
        if (!TextUtils.isEmpty(item.getPosition())) {
            place = item.getPosition();
            helper.setGone(R.id.position_ll, true);
            helper.setGone(R.id.position_ll_sb, true);
        } else if (!TextUtils.isEmpty(item.getCityId()) && item.getCityId().equals("0")) {
            // cityName is read from the static ChaApplication field at bind time, so rows bound
            // later pick up any change to it.
            place =     ChaApplication.cityName;
            helper.setGone(R.id.position_ll, true);
            helper.setGone(R.id.position_ll_sb, true);
        } else {
            place = "";
            helper.setGone(R.id.position_ll, false);
            helper.setGone(R.id.position_ll_sb, false);
        }
        // position_tv is set even when the views are hidden, so a recycled row never keeps a
        // previous place.
        helper.setText(R.id.position_tv, place);
        ImageView likeIcon = helper.getView(R.id.iv_like);
        // Any marked value other than "0" selects the icon.
        if (item.getMarked().equals("0")) {
            likeIcon.setSelected(false);
        } else {
            likeIcon.setSelected(true);
        }
        helper.setText(R.id.tv_like_num, item.getMarkNum());
        helper.setText(R.id.tv_comment_num, item.getComment());
        if (item.getImages() != null && item.getImages().size() > 0) {
            // A single image uses item_iv directly and more than one uses the item_rlv grid, with
            // the other view hidden in each case.
            if (item.getImages().size() == 1) {
                helper.setGone(R.id.item_iv, true);
                helper.setGone(R.id.item_rlv, false);
                ImageView imageView = helper.getView(R.id.item_iv);
                Glide.with(this.mContext).load(new GlideUrl(((ImagesListData) item.getImages().get(0)).getImagePath(), Headers.DEFAULT)).apply(RequestOptions.bitmapTransform(this.fragment.cornerTransformation)).apply(new RequestOptions().placeholder(R.drawable.img_faxian_zuixin_picture1).error(R.drawable.img_faxian_zuixin_picture1)).into(imageView);
                imageView.setOnClickListener(new NewImageClickListener(this, item));
            } else {
                helper.setGone(R.id.item_iv, false);
                helper.setGone(R.id.item_rlv, true);
                final RecyclerView imagRlv = helper.getView(R.id.item_rlv);
                // A fresh GridLayoutManager and FindImageAdapter are created on every bind of a
                // multi-image row, so the grid always holds this post's images.
                imagRlv.setLayoutManager(new GridLayoutManager(this.mContext, 3));
                BaseQuickAdapter<ImagesListData, BaseViewHolder> mAdapter = new FindImageAdapter(this, R.layout.item_image_view);
                mAdapter.setOnItemClickListener(new NewImageItemClickListener(this, item));
                imagRlv.setAdapter(mAdapter);
                mAdapter.setNewData(item.getImages());
            }
        } else {
            // A post with a null or empty image list hides both image views.
            helper.setGone(R.id.item_iv, false);
            helper.setGone(R.id.item_rlv, false);
        }
    }
}
