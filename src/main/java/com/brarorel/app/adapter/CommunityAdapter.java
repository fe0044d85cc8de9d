/*
 * Binds community post items into a two-column card list through BaseQuickAdapter, inflating
 * item_community for each row. convert sizes the cover image from the post's "width*height" string
 * so its height follows the image's aspect ratio, capped at 3:4. It then loads the cover and a
 * circle-cropped avatar with Glide and fills the text and like state. Clicks on the like area and
 * the card are reported through the adapter's child-click mechanism.
 */
package com.brarorel.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.ListBean;
import com.brarorel.app.utils.AppUtils;

public class CommunityAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {


    @Override
    public void convert(BaseViewHolder helper, ListBean item) {
        // Both image views come from the recycled row, so their size and content must be set on
        // every bind.
        ImageView icon = helper.getView(R.id.item_iv);
        ImageView iv = helper.getView(R.id.item_avatar_iv);

        // Only a size string with a '*' separator is parsed; anything else falls through to the
        // fixed 3:4 height below.
        if (!TextUtils.isEmpty(item.getImageSize()) && item.getImageSize().contains("*")) {
            String imgSize = item.getImageSize();

            // A malformed size such as "600*" or "a*b" throws here. The catch leaves the view at
            // whatever height it already had.
            try {
                String[] itemDataArr = imgSize.split("\\*");
                double width = Double.parseDouble(itemDataArr[0]);//原图片width
                double hight = Double.parseDouble(itemDataArr[1]);//原图片hight
                ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
                // The card width is half of the screen width minus 15dp, which covers two columns
                // plus spacing. For example, 1080px minus an assumed 45px gives 1035, so each card
                // is 517px wide.
                int mars = AppUtils.getScreenWidth()  - AppUtils.dpToPx(15);
                int allWidth = (mars) / 2;
                double scale = hight / width;
                // With a width of 517, "600*1200" gives a ratio of 2.0, above 4/3, so the height
                // is capped at 517*4/3 = 689. "800*600" gives 0.75, so the height is 600*517/800 =
                // 387.
                if (AppUtils.isGreaterThan(scale, 4 / 3.0)) {
                    //长宽比例 wh = 3：4
                    layoutParams.height = allWidth * 4 / 3;
                } else {
                    //图片按原图长宽比显示
                    layoutParams.height = (int) (hight * allWidth / width);
                }
                icon.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no usable size, the card uses the same column width and a fixed 3:4 height, for
            // example 517 becomes 689.
            ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
            int mars = AppUtils.getScreenWidth() - AppUtils.dpToPx(15);
            int allWidth = (mars) / 2;
            layoutParams.height = (int) (allWidth * 4.0 / 3.0);
            icon.setLayoutParams(layoutParams);
        }


        //加裁图
        if (!TextUtils.isEmpty(item.getImagePath())) {
            try {
                // GlideUrl rejects an empty or malformed URL with IllegalArgumentException, which
                // is caught so a bad path only leaves the cover unloaded.
                Glide.with(icon.getContext()).load(new GlideUrl(item.getImagePath(), Headers.DEFAULT)).into(icon);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        //头像
        if (!TextUtils.isEmpty(item.getAvatar())) {
            try {
                // The circle crop is applied first, and the shared avatar options from AppUtils
                // are layered on after it.
                Glide.with(iv.getContext()).load(new GlideUrl(item.getAvatar(), Headers.DEFAULT)).apply(RequestOptions.circleCropTransform())
                        .apply(AppUtils.avatarOptions()).into(iv);

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        //标题
        String title = item.getContent();
        //地址
        String address = item.getPosition();
        if (item.getCityId().equals("0") && !TextUtils.isEmpty(address)) {
            Context appContext = ChaApplication.appContext;
        }

        helper.setText(R.id.item_tv, item.getContent());

        helper.setText(R.id.item_name_tv, item.getNickName());
        ImageView ivLike = helper.getView(R.id.iv_like);
        // A marked value of "0" means not liked. Any other value shows the selected (liked) state.
        if (item.getMarked().equals("0")) {
            //未喜欢
            ivLike.setSelected(false);

        } else {
            ivLike.setSelected(true);
        }
        helper.setText(R.id.tv_like_num, item.getMarkNum());
        // These registrations route taps on the like area and the whole card to the adapter's
        // child-click listener, which distinguishes them by view id.
        helper.addOnClickListener(R.id.iv_like_ll);
        helper.addOnClickListener(R.id.item_ll);


    }

    /**
     * The row layout is fixed to item_community. Data is supplied later through the
     * BaseQuickAdapter API.
     */
    protected CommunityAdapter() {
        super(R.layout.item_community);
    }

}
