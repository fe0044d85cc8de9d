/*
 * Binds each PhotosList item to one image view by loading its image path through Glide, applying
 * the owning Home1PageFragment's imageTransform first and then the shared request options from
 * AppUtils.
 */
package com.brarorel.app.home;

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
import com.brarorel.app.data.PhotosList;
import com.brarorel.app.utils.AppUtils;

/**
 * The fragment is kept so every bind uses its current imageTransform; the item layout must contain
 * an ImageView with id item_iv.
 */
public class Home1PhotoStripAdapter extends BaseQuickAdapter<PhotosList, BaseViewHolder> {
    public final Home1PageFragment fragment;

    public Home1PhotoStripAdapter(Home1PageFragment fragment, int layoutResId) {
        super(layoutResId);
        this.fragment = fragment;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, PhotosList photosList) {
        RequestManager manager = Glide.with(mContext);
        // Headers.DEFAULT sends Glide's default headers along with the image URL.
        GlideUrl url = new GlideUrl(photosList.getImagePath(), Headers.DEFAULT);
        RequestBuilder builder = manager.load(url);
        builder.apply(RequestOptions.bitmapTransform(fragment.imageTransform)).apply(AppUtils.getRequestOptions())
                .into((ImageView) baseViewHolder.getView(R.id.item_iv));
    }
}
