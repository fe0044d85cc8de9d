/*
 * Binds each image of a multi-image news post into a square grid cell and loads it through Glide
 * with the parent adapter's fragment transformation. The extra AppUtils options used on the
 * single-image path are not applied here.
 */
package com.brarorel.app.home;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.data.NewsIndexImagesData;
import com.brarorel.app.utils.AppUtils;

public class Home2NewsImageGridAdapter extends BaseQuickAdapter<NewsIndexImagesData, BaseViewHolder> {

    public final Home2NewsAdapter parentAdapter;

    public Home2NewsImageGridAdapter(Home2NewsAdapter adapterr,int id) {
        super(id);
        this.parentAdapter=adapterr;
    }

    @Override
    public void convert(BaseViewHolder holder, NewsIndexImagesData img) {
        ImageView iv = holder.getView(R.id.item_image_iv);
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        // The cell side is a third of the screen width less 167dp. For example, if dp2px(167)
        // returns 501 on a 1080-pixel screen, each side is (1080 - 501) / 3 = 193 pixels, and
        // integer division drops any remainder.
        int w = (AppUtils.getScreenWidth() - AppUtils.dp2px(167)) / 3;
        params.width = w;
        params.height = w;
        iv.setLayoutParams(params);
        RequestManager manager = Glide.with(mContext);
        GlideUrl glideUrl = new GlideUrl(img.getImagePath(), Headers.DEFAULT);
        RequestBuilder builder = manager.load(glideUrl);
        builder.apply(RequestOptions.bitmapTransform(parentAdapter.fragment.transformation)).into(iv);
    }
}
