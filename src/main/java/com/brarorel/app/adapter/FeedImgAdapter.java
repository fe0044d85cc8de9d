/*
 * Shows the images picked for a new post in a RecyclerView grid, followed by one extra "add" tile.
 * The images are local file paths. Each picture is center-cropped with 8dp rounded corners, and it
 * shows a close icon for removal. Taps on the image and on the close icon go to click listener
 * classes that receive this adapter and the bound position. Those classes decide whether a tap
 * means add, preview or delete.
 */
package com.brarorel.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.click.FeedImgClickListener;
import app.adapter.click.FeedImgPositionClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.brarorel.app.R;
import com.brarorel.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class FeedImgAdapter extends RecyclerView.Adapter {

    /**
     * Local filesystem paths of the selected images, in display order. Position i in the list maps
     * to adapter position i.
     */
    public List<String> imagePaths = new ArrayList<>();


    public OnItemClickListener onItemClickListener;
    public MultiTransformation<Bitmap> transformation;
    public Context context;

    public FeedImgAdapter(Context context, List<String> list) {
        imagePaths = list;
        this.context = context;
       // Built once and shared by every bind, so each image is center-cropped first and then given
       // 8dp rounded corners on all four sides.
       transformation = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(AppUtils.dpToPx(context,8), 0, RoundedCornersTransformation.CornerType.ALL));

    }

    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture_editing, parent, false));
    }

    @Override
    public int getItemCount() {
        // The extra slot is the add tile. For example, three paths give four items: positions 0 to
        // 2 are images and position 3 is the add tile.
        if (imagePaths == null) {
            return 1;
        } else {
            //添加按钮占用一个位置
            return 1 + imagePaths.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The last position is the add tile; every earlier position draws its image, so no slot
        // keeps content left from recycling.
        if (imagePaths.size() == 0 || position == imagePaths.size()) {
            // 最后一个item设置为添加图标
            // 添加图标隐藏x标识
            if (context != null) {
                try {
                    // The close icon is hidden on the add tile, so that tile cannot be removed.
                    viewHolder.closeView.setVisibility(View.GONE);
                    Glide.with(context).load(R.drawable.ic_release_edit_add).into(viewHolder.imageView);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (position < imagePaths.size()) {
                try {
                    viewHolder.closeView.setVisibility(View.VISIBLE);
                    Glide.with(context).load("file://" + imagePaths.get(position))
                            .apply(RequestOptions.bitmapTransform(transformation)).into(viewHolder.imageView);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
        // Listeners are created fresh on each bind with the current position, so they must be
        // rebound whenever positions shift after an insert or removal.
        viewHolder.imageView.setOnClickListener(new FeedImgPositionClickListener(this, position));
        viewHolder.closeView.setOnClickListener(new FeedImgClickListener(this, position));
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView closeView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_iv);
            closeView = itemView.findViewById(R.id.item_close_iv);
        }
    }

    /**
     * A position-based click callback held in a public field. This adapter's own bind code routes
     * taps through the click classes above instead.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
