/*
 * Binds each image of a multi-image post into a square cell of a three-column grid. Each bind
 * first sizes the cell from the screen width. It then loads the image path through Glide, using
 * the corner transformation held by the parent adapter's fragment. That transformation must
 * already have been built in the fragment's onViewCreated before rows bind. The same placeholder
 * drawable shows while the image loads and on error.
 */
package com.brarorel.app.find;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.data.ImagesListData;
import com.brarorel.app.utils.AppUtils;

public class FindImageAdapter extends BaseQuickAdapter<ImagesListData, BaseViewHolder> {
    public FindImageAdapter(FindPage1Adapter parent, int layoutResId) {
        super(layoutResId);
        this.parent = parent;
    }

    public final FindPage1Adapter parent;

    @Override
    public void convert(BaseViewHolder helper, ImagesListData item) {
        final ImageView imageView = helper.getView(R.id.item_image_iv);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Three equal columns share the screen width minus AppUtils.dp2px(96), with integer
        // division. For example, a 1080 screen width with dp2px(96) returning 288 gives (1080 −
        // 288) / 3 = 264 for both width and height.
        int imageWidth = (AppUtils.getScreenWidth() - AppUtils.dp2px(96)) / 3;
        params.height = params.width = imageWidth;
        imageView.setLayoutParams(params);
        Glide.with(this.mContext).load(new GlideUrl(item.getImagePath(), Headers.DEFAULT)).apply(RequestOptions.bitmapTransform(this.parent.fragment.cornerTransformation)).apply(new RequestOptions().placeholder(R.drawable.img_faxian_zuixin_picture1).error(R.drawable.img_faxian_zuixin_picture1)).into(imageView);
    }
}
