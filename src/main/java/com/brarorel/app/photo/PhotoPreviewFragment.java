/*
 * Shows photos one at a time as a large rounded image, with a row of indicator marks and left and
 * right tap areas, and calls getAccountInfo when the view is created. Photo data is cached in
 * photoList and fetched, page 1 only, when the fragment becomes visible with an empty cache;
 * PhotoPreviewListResponse handles the reply. A photo_list EventBus message empties the cache, so
 * the next time the fragment is shown the list is fetched again. EventBus registration in
 * onCreateView is paired with unregistration in onDestroyView.
 */
package com.brarorel.app.photo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonHelper;
import app.photo.listener.PreviewInfoResponse;
import app.photo.listener.NextPhotoClickListener;
import app.photo.listener.PhotoPreviewListResponse;
import app.photo.listener.PreviousPhotoClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.data.EventMessage;
import com.brarorel.app.data.PhotoListData;
import com.brarorel.app.fragment.BaseFragment;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoPreviewFragment extends BaseFragment {

    @BindView(R.id.preview_image)
    public ImageView preview_image;

    @BindView(R.id.ic_label_vip)
    public ImageView ic_label_vip;

    @BindView(R.id.verify_iv)
    public ImageView verify_iv;

    @BindView(R.id.identity_iv)
    public ImageView identity_iv;

    @BindView(R.id.item_name_tv)
    public TextView item_name_tv;

    @BindView(R.id.item_disposition_tv)
    public TextView item_disposition_tv;

    @BindView(R.id.item_purpose_tv)
    public TextView item_purpose_tv;

    @BindView(R.id.item_info_tv)
    public TextView item_info_tv;

    /**
     * Built in onViewCreated and used by showCurrentImage: center crop first, then 15 dp rounding
     * on all corners.
     */
    public MultiTransformation<Bitmap> transformation;

    public Unbinder binding;

    public List<PhotoListData> photoList = new ArrayList<>();

    @BindView(R.id.indicator_bar)
    public RecyclerView recyclerView;

    public BaseQuickAdapter<PhotoListData, BaseViewHolder> indicatorAdapter;

    @BindView(R.id.left_ll)
    public LinearLayout left_ll;

    @BindView(R.id.right_ll)
    public LinearLayout right_ll;

    /**
     * Index into photoList of the shown photo; the indicator mark at this position is drawn
     * differently.
     */
    public int currentIndex = 0;

    /**
     * The visibility listener hears every change; the rest runs only when shown. With cached
     * photos they are redrawn, otherwise page 1 is requested without a progress dialog.
     */
    @Override
    public void dispatchVisibility(boolean isVisible) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(isVisible);
        }
        if (!isVisible) return;
        if (photoList.size() > 0) {
            showCurrentImage();
            setupIndicatorBar();
        } else {
            HashMap params = new HashMap<>();
            params.put("page", 1);

            netFactory.getPhotoList(params, new ProgressObserver(new PhotoPreviewListResponse(this), activity, false));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        transformation = new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCornersTransformation(AppUtils.dp2px(activity, 15.0F), 0, RoundedCornersTransformation.CornerType.ALL));

        {
            // Requests account info with from set to mine; PreviewInfoResponse receives the reply.
            HashMap params = CommonHelper.singletonHashMap("from", "mine");

            netFactory.getAccountInfo(params, new ProgressObserver(new PreviewInfoResponse(this), activity, false));
        }

        left_ll.setOnClickListener(new PreviousPhotoClickListener(this));
        right_ll.setOnClickListener(new NextPhotoClickListener(this));
    }

    /**
     * Needs a non-empty photoList and a currentIndex within it, or get throws; dispatchVisibility
     * only calls it when the list has items.
     */
    public final void showCurrentImage() {
        Glide.with(activity).load(photoList.get(currentIndex).getImagePath()).apply(RequestOptions.bitmapTransform(transformation)).apply(AppUtils.getImageOptions()).into(preview_image);
    }

    public final void setupIndicatorBar() {
        // One grid column per photo puts every mark in one row, e.g. 4 photos give 4 columns; an
        // empty list would give a span count of 0, which GridLayoutManager rejects.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, photoList.size()));
        // Built anew on each call, so the marks reflect currentIndex as it is at that moment: the
        // item at currentIndex gets the first drawable, all others the second.
        indicatorAdapter = new BaseQuickAdapter<PhotoListData, BaseViewHolder>(R.layout.item_indicator_bar) {
            @Override
            protected void convert(BaseViewHolder viewHolder, PhotoListData item) {
                int position = viewHolder.getLayoutPosition();
                ImageView iv = viewHolder.getView(R.id.item_indicator_bar_iv);

                if (position == currentIndex) {
                    iv.setImageResource(R.drawable.shape_3_ffffff);
                } else {
                    iv.setImageResource(R.drawable.shape_3_50ffffff);
                }
            }
        };
        recyclerView.setAdapter(indicatorAdapter);
        indicatorAdapter.setNewData(photoList);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.fragment_photo_preview, null);
        binding = ButterKnife.bind(this, view);

        // Registered on each view creation and unregistered in onDestroyView; EventBus throws if
        // one object is registered twice, so the two calls must stay paired.
        EventBus.getDefault().register(this);

        return view;
    }

    /**
     * Runs on the main thread. It only clears state and does not redraw; the fetch happens on the
     * next dispatchVisibility(true).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message) {
        switch (message.getTag()) {
            case "photo_list":
                photoList.clear();
                currentIndex = 0;
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);

        if (binding != null) {
            binding.unbind();
        }
    }

}
