/*
 * Binds each row of the new-user list. For vipLevelCode "2", or for layout positions 0 to 9, it
 * shows the real nickname and a circle-cropped avatar. For later rows it masks the name and blurs
 * the avatar. Each bind attaches new row, say-hi and verify listeners built from the same
 * position, so their gating matches what the row shows.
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

public class MeetPage23NewUserAdapter extends BaseQuickAdapter<NormalListBean, BaseViewHolder> {
    public final MeetPage23Fragment fragment;

    public MeetPage23NewUserAdapter(MeetPage23Fragment fragment, int layout) {
        super(layout);
        this.fragment = fragment;
    }

    @Override
    public void convert(BaseViewHolder helper, NormalListBean data) {
        int position = helper.getLayoutPosition();
        // Layout position is 0-based, so for other levels ten rows (indexes 0 to 9) are shown in
        // full. vipLevelCode must be non-null, or the equals call throws.
        if (ChaApplication.vipLevelCode.equals("2") || position <= 9) {
            // not hidden
            Glide.with(mContext)
                    .load(data.getAvatar())
                    .apply(RequestOptions.circleCropTransform())
                    .apply(new RequestOptions().placeholder(R.drawable.img_yujian_xinren_nan).error(R.drawable.img_yujian_xinren_nan))
                    .into((ImageView) helper.getView(R.id.item_avatar_iv));
            helper.setText(R.id.item_name_tv, data.getNickName());
            helper.setGone(R.id.verify_ll, false);
        } else {
            // hide info
            if (!TextUtils.isEmpty(data.getNickName())) {
                // The mask starts with one star and adds one per character, so a name of length n
                // gives n+1 stars. For example, "Amy" becomes "****".
                int length = data.getNickName().length();
                String name = "*";
                for (int i = 0; i < length; i++) {
                    name = CommonHelper.concatStrings(name, "*");
                }
                helper.setText(R.id.item_name_tv, name);
            } else {
                helper.setText(R.id.item_name_tv, "***");
            }
            // Both branches set the name and the avatar, so a recycled row never keeps the
            // previous user's details. The blur comes from the fragment's blurCircleTransform.
            Glide.with(mContext)
                    .load(data.getAvatar())
                    .apply(RequestOptions.bitmapTransform(fragment.blurCircleTransform))
                    .apply(new RequestOptions().placeholder(R.drawable.img_yujian_xinren_nan).error(R.drawable.img_yujian_xinren_nan))
                    .into((ImageView) helper.getView(R.id.item_avatar_iv));
        }

        // The verify prompt shows only on index 9 for levels other than "2". That is the tenth row
        // and the last one shown in full. This call overrides the setGone made in the first
        // branch.
        if (!ChaApplication.vipLevelCode.equals("2") && position == 9) {
            helper.setGone(R.id.verify_ll, true);
        } else {
            helper.setGone(R.id.verify_ll, false);
        }
        helper.setText(R.id.lastest_tv, data.getLastest());
        helper.setText(R.id.distance_tv, data.getDistance());

        // info starts empty, so rows without userInfo still get height and career joined. Height
        // goes in after a " | " separator with "cm" added, and career after ",".
        String info = "";
        if (!TextUtils.isEmpty(data.getUserInfo())) {
            info = data.getUserInfo();
        }
        if (!TextUtils.isEmpty(data.getHeight())) {
            info = CommonHelper.buildPair(info, " | ").append(data.getHeight()).append("cm").toString();
        }
        if (!TextUtils.isEmpty(data.getCareer())) {
            info = CommonHelper.buildPair(info, ",").append(data.getCareer()).toString();
        }
        helper.setText(R.id.item_info_tv, info);

        // New listeners are made on every bind, because a recycled view would otherwise keep the
        // previous item and position.
        helper.itemView.setOnClickListener(new MeetPage23RowClickListener(this, position, data));
        helper.getView(R.id.btn_say_hi).setOnClickListener(new MeetPage23SayHiClickListener(this, position, data));
        helper.getView(R.id.verify_ll).setOnClickListener(new MeetPage23VerifyPromptClickListener(this));
    }
}
