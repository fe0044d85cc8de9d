/*
 * Binds each PhotosList item to an image view, loading it through Glide with HomeSb1PageFragment's
 * imageTransformation and the AppUtils default options, and makes the whole cell clickable.
 */
package com.brarorel.app.home;

import android.widget.ImageView;

import app.home.callbacks.ImageItemClickListener;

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

public class HomeSb1PhotoStripAdapter extends BaseQuickAdapter<PhotosList, BaseViewHolder> {

    public final HomeSb1PageFragment fragment;

    public HomeSb1PhotoStripAdapter(HomeSb1PageFragment fragment, int xmli) {
        super(xmli);
        this.fragment = fragment;
    }

    @Override
    public void convert(final BaseViewHolder helper, PhotosList item) {
        // The layout position is taken at bind time and stored in a new ImageItemClickListener
        // that replaces the previous one on each bind, so a click reports the position the item
        // had when it was last bound.
        final int position = helper.getLayoutPosition();
        RequestManager manager = Glide.with(mContext);
        GlideUrl url = new GlideUrl(item.getImagePath(), Headers.DEFAULT);
        RequestBuilder builder = manager.load(url);
        builder.apply(RequestOptions.bitmapTransform(fragment.imageTransformation))
                .apply(AppUtils.defaultImageOptions())
                .into((ImageView) helper.getView(R.id.item_iv));
        helper.itemView.setOnClickListener(new ImageItemClickListener(this, position));
    }
}
