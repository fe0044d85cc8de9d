/*
 * Feeds a RecyclerView with one cell per photo plus one trailing cell for adding a photo, all from
 * the same item layout. Each photo cell loads its image through Glide with a center crop and
 * rounded corners, and shows review and level labels from the photo's data. The trailing cell
 * hides those labels and shows an add icon, or nothing once maxCount photos are present. Clicks on
 * the image and on the close icon go to listener objects that receive this adapter and the bound
 * position.
 */
package com.brarorel.app.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.photo.listener.PhotoAdapterClickListener;
import app.photo.listener.PhotoAdapterItemClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.brarorel.app.R;
import com.brarorel.app.data.PhotoListData;
import com.brarorel.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PhotoAdapter extends RecyclerView.Adapter {
    public List<PhotoListData> photos = new ArrayList<>();
    public boolean showCloseIcon = true;
    /**
     * When the list holds this many photos the trailing cell becomes blank: with 9 photos the
     * count is 10, and position 9 equals maxCount.
     */
    public int maxCount = 9;
    public MultiTransformation<Bitmap> transformation;
    public Context context;
    public OnItemClickListener itemClickListener;

    public PhotoAdapter(Context context, List<PhotoListData> photos) {
        this.photos = photos;
        this.context = context;
        // Built once per adapter: CenterCrop first, then corners with a 10 dp radius and zero
        // margin on all four corners.
        transformation = new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCornersTransformation(AppUtils.dip2px(context, 10f), 0, RoundedCornersTransformation.CornerType.ALL));
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; photo cells and the add cell share one layout and are told apart in
        // onBindViewHolder.
        return createViewHolder(parent);
    }

    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_view, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the add cell: 3 photos give 4 items, and a null list still gives 1.
        return photos != null ? photos.size() + 1 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The trailing cell sits at index photos.size(), which is position 0 when the list is
        // empty.
        if (photos.size() == 0 || position == photos.size()) {
            if (context != null) {
                // Glide.with throws IllegalArgumentException when the context's activity is
                // already destroyed; the exception is caught and printed so binding goes on.
                try {
                    viewHolder.levelText.setVisibility(View.GONE);
                    viewHolder.verifyText.setVisibility(View.GONE);
                    viewHolder.closeIcon.setVisibility(View.GONE);
                    // Both the image and its Glide request are cleared so a recycled holder shows
                    // no leftover photo.
                    if (position == this.maxCount) {
                        viewHolder.photoImage.setBackground(null);
                        Glide.with(context).clear(viewHolder.photoImage);
                        viewHolder.photoImage.setImageDrawable(null);
                    } else {
                        Glide.with(context).load(R.drawable.ic_photo_add)
                                .into(viewHolder.photoImage);
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                // The first photo never shows a close icon, even when showCloseIcon is true.
                if (showCloseIcon && (position != 0)) {
                    viewHolder.closeIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.closeIcon.setVisibility(View.GONE);
                }
                // Review codes "1" and "-1" show a status label and "2" hides it; any other code
                // leaves the label as the recycled holder had it.
                switch (photos.get(position).getVerify()) {
                    case "1":
                        viewHolder.verifyText.setText("审核中");
                        viewHolder.verifyText.setVisibility(View.VISIBLE);
                        break;
                    case "-1":
                        viewHolder.verifyText.setText("未通过");
                        viewHolder.verifyText.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        viewHolder.verifyText.setVisibility(View.GONE);
                        break;
                }
                if (photos.get(position).getLevel().equals("1")) {
                    viewHolder.levelText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.levelText.setVisibility(View.GONE);
                }
                Glide.with(context)
                        .load(photos.get(position).getImagePath())
                        .apply(RequestOptions.bitmapTransform(transformation))
                        .apply(AppUtils.getImageOptions())
                        .into(viewHolder.photoImage);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // Listeners are replaced on every bind so they carry the current position, the add cell
        // included.
        viewHolder.photoImage.setOnClickListener(new PhotoAdapterItemClickListener(this, position));
        viewHolder.closeIcon.setOnClickListener(new PhotoAdapterClickListener(this, position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoImage;
        public TextView levelText;
        public TextView verifyText;
        public ImageView closeIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            photoImage = itemView.findViewById(R.id.item_photo_iv);
            levelText = itemView.findViewById(R.id.item_level_iv);
            verifyText = itemView.findViewById(R.id.item_verify_iv);
            closeIcon = itemView.findViewById(R.id.item_close_iv);
        }
    }
}
