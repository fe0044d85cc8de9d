/*
 * Binds one row of the VIP user list from NormalListBean. For users whose vipLevelCode is not "2",
 * rows from layout position 6 onward get a masked nickname and a blurred avatar, and row 5 also
 * shows the verify prompt verify_ll; users with code "2" see every row in full. Height, career and
 * three badges appear only when their fields hold the matching values. Each bind attaches fresh
 * row, say-hi and verify click listeners.
 */
package com.brarorel.app.meet;

import android.text.TextUtils;
import android.widget.ImageView;

import app.util.CommonHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.NormalListBean;

public class MeetPage24VipUserAdapter extends BaseQuickAdapter<NormalListBean, BaseViewHolder> {
    public final MeetPage24Fragment fragment;

    public MeetPage24VipUserAdapter(MeetPage24Fragment fragment, int layoutId) {
        super(layoutId);
        this.fragment = fragment;
    }

    @Override
    public void convert(BaseViewHolder helper, NormalListBean item) {

        // Layout positions count from 0, so rows 0 to 5 stay readable and row 5 is the sixth and
        // last readable one; MeetPage24RowClickListener repeats the same test.
        final int currentPosition = helper.getLayoutPosition();
        if(!ChaApplication.vipLevelCode.equals("2") && currentPosition > 5) {
            // 第5位之后：昵称用星号代替，头像模糊
            if(!TextUtils.isEmpty(item.getNickName())) {
                int length = item.getNickName().length();
                // The mask starts as one "*" and adds one per character, so it is one longer than
                // the name: "abc" becomes "****".
                String showName = "*";
                for(int i = 0; i < length; i++) {
                    showName = CommonHelper.concatStrings(showName, "*");
                }
                helper.setText(R.id.item_name_tv, showName);
            } else
                helper.setText(R.id.item_name_tv, "***");
            // Both branches use the same placeholder and error drawable; only the transform
            // differs, blurAvatarTransform here and avatarTransform below.
            Glide.with(mContext)
                    .load(item.getAvatar()).apply(RequestOptions.bitmapTransform(fragment.blurAvatarTransform)).apply(new RequestOptions().placeholder(R.drawable.img_yujian_vip).error(R.drawable.img_yujian_vip)).into((ImageView) helper.getView(R.id.item_avatar_iv));

        } else {
            Glide.with(mContext)
                    .load(item.getAvatar()).apply(RequestOptions.bitmapTransform(fragment.avatarTransform)).apply(new RequestOptions().placeholder(R.drawable.img_yujian_vip).error(R.drawable.img_yujian_vip)).into((ImageView) helper.getView(R.id.item_avatar_iv));
            helper.setText(R.id.item_name_tv, item.getNickName());
        }
        if(!ChaApplication.vipLevelCode.equals("2") && currentPosition == 5) {
            helper.setGone(R.id.verify_ll, true);
        } else {
            helper.setGone(R.id.verify_ll, false);
        }
        helper.setText(R.id.distance_tv, item.getDistance());
        helper.setText(R.id.lastest_tv, item.getLastest());
        helper.setText(R.id.userInfo_tv, item.getUserInfo());


        if(!TextUtils.isEmpty(item.getHeight())) {
            // Height is shown as the raw value plus "cm", so "170" becomes "170cm", and the view
            // is hidden when the value is empty.
            helper.setText(R.id.height_tv, item.getHeight() + "cm");
            helper.setGone(R.id.height_tv, true);
        } else {
            helper.setGone(R.id.height_tv, false);
        }

        if(!TextUtils.isEmpty(item.getCareer())) {
            helper.setText(R.id.career_tv, item.getCareer());
            helper.setGone(R.id.career_tv, true);
        } else {
            helper.setGone(R.id.career_tv, false);
        }

        // Badges show for verifyType "1", recharged "2" and unlocked "2"; any other value hides
        // them.
        if(item.getVerifyType().equals("1"))
            helper.setGone(R.id.ic_badge_zhenrenrenzheng, true);
        else
            helper.setGone(R.id.ic_badge_zhenrenrenzheng, false);
        if(item.getRecharged().equals("2"))
            helper.setGone(R.id.ic_badge_zhongcaoguan, true);
        else
            helper.setGone(R.id.ic_badge_zhongcaoguan, false);
        if(item.getUnlocked().equals("2"))
            helper.setGone(R.id.ic_badge_daren, true);
        else
            helper.setGone(R.id.ic_badge_daren, false);
        // The row listener gets the position from this bind, so its gate matches the masking
        // applied above.
        helper.itemView.setOnClickListener(new MeetPage24RowClickListener(this, currentPosition, item));
        helper.getView(R.id.btn_say_hi).setOnClickListener(new MeetPage24SayHiClickListener(this, item));
        helper.getView(R.id.verify_ll).setOnClickListener(new MeetPage24VerifyPromptClickListener(this));
    }
}
