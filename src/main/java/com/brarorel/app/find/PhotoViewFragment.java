/*
 * Shows one zoomable image whose URL comes from the imgUrl argument, with a progress bar that is
 * hidden once Glide delivers the image. The argument must be set before the view is created, as
 * NewImageActivity does. A tap on the photo goes to a handler that is given this fragment.
 */
package com.brarorel.app.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import app.find.handlers.PhotoTapFinisher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.photoview.PhotoView;
import com.brarorel.app.R;
import com.brarorel.app.fragment.BaseFragment;

public class PhotoViewFragment extends BaseFragment {

    public String imageUrl;
    public PhotoView photoView;
    public ProgressBar progressBar;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters from the XML are not applied.
        View rootView = inflater.inflate(R.layout.fragment_photo_view, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        photoView = (PhotoView) view.findViewById(R.id.photo_view);
        progressBar = view.findViewById(R.id.progress_bar);
        // Reset to zero; nothing else in this class changes its progress.
        progressBar.setProgress(0);

        // getArguments() is null for a fragment created without arguments, and this line would
        // then throw.
        imageUrl = getArguments().getString("imgUrl");
        // Both callbacks return false, so Glide still puts the image or error result on the target
        // itself. On failure the progress bar stays visible.
        Glide.with(activity).load(imageUrl).listener(new RequestListener() {

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean b) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(photoView);

        photoView.setOnPhotoTapListener(new PhotoTapFinisher(this));
    }
}
