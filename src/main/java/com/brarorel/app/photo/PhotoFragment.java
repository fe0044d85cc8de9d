/*
 * Shows photos in a three-column grid that can be reordered by long-press drag. It also talks to
 * the server to load pages of photos, to send one photo's id through setCoverPhoto, and to upload
 * newly picked images. onCreateView binds the views through ButterKnife; onViewCreated then builds
 * PhotoAdapter over photoList, attaches RecycItemCallback, loads page 1 and hands listener objects
 * to the host PhotoActivity and the refresh layout. Network results go to listener classes that
 * receive this fragment and work on its public fields. Images picked with PictureSelector come
 * back through onActivityResult, which shows a blocking dialog and streams their paths through
 * PhotoIdMapper to PhotoUploadConsumer.
 */
package com.brarorel.app.photo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.CommonHelper;
import app.fragment.callback.BackKeyListener;
import app.photo.listener.PhotoAdapterItemListener;
import app.photo.listener.PhotoSaveListener;
import app.photo.listener.PhotoUploadConsumer;
import app.photo.listener.PhotoCoverResponseListener;
import app.photo.listener.PhotoIdMapper;
import app.photo.listener.PhotoRefreshListener;
import app.photo.listener.PhotoListResponse;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.brarorel.app.R;
import com.brarorel.app.data.PhotoListData;
import com.brarorel.app.fragment.BaseFragment;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.net.RetrofitHttpUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotoFragment extends BaseFragment {

    @BindView(R.id.photo_rlv)
    public RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout refreshLayout;

    public PhotoAdapter adapter;

    /**
     * Passed to PhotoAdapter when it is built in onViewCreated.
     */
    public List<PhotoListData> photoList = new ArrayList<>();

    /**
     * Page number sent by loadPhotoPage; callers set it before calling, and onViewCreated resets
     * it to 1.
     */
    public int page = 1;

    public List<String> uploadedPaths = new ArrayList<>();
    /**
     * Filled in onActivityResult with compressed paths only, so a selection with no compressed
     * file adds nothing and uploads nothing.
     */
    public List<String> pendingPaths = new ArrayList<>();
    public List<String> pendingDeleteIds = new ArrayList<>();

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    public Unbinder binding;

    public String keyword = "";
    public String filter = "";

    public int maxSelection = 9;

    /**
     * Kept so dragDisabled can be changed after the callback is attached.
     */
    public RecycItemCallback itemCallback;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Three columns; RecycItemCallback sees the GridLayoutManager and allows dragging in all
        // four directions.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));

        adapter = new PhotoAdapter(activity, photoList);
        // The callback holds the adapter because onMove swaps its photos list and notifies it of
        // each move.
        itemCallback = new RecycItemCallback(adapter);
        // Setting dragDisabled to false turns long-press drag on in RecycItemCallback and lets
        // onMove reorder. With true, both are blocked.
        itemCallback.dragDisabled = false;

        ItemTouchHelper helper = new ItemTouchHelper(itemCallback);
        helper.attachToRecyclerView(recyclerView);

        adapter.itemClickListener = new PhotoAdapterItemListener(this);
        recyclerView.setAdapter(adapter);

        page = 1;
        // The first load passes true, so a progress dialog is shown while page 1 arrives.
        loadPhotoPage(true);

        // The cast assumes the host is PhotoActivity; under any other host it throws
        // ClassCastException.
        PhotoActivity act = (PhotoActivity) getActivity();
        act.saveListener = new PhotoSaveListener(this);

        refreshLayout.setOnRefreshListener(new PhotoRefreshListener(this));
    }

    public static final int defaultState = 0;

    /**
     * Sends the id as photoId in a request body built by netFactory; the reply goes to
     * PhotoCoverResponseListener while a progress dialog shows.
     */
    public final void setCoverPhoto(String photo_id) {
        HashMap params = CommonHelper.singletonHashMap("photoId", photo_id);

        ProgressObserver observer = new ProgressObserver(new PhotoCoverResponseListener(this), activity, true);
        netFactory.toSubscribe(RetrofitHttpUtil.getApiService().getPhotoAlone(netFactory.createBody(params)), observer);
    }

    /**
     * Stops any pull-to-refresh spinner before requesting, so only the optional progress dialog
     * marks the wait; the page sent is whatever the page field holds at call time.
     */
    public final void loadPhotoPage(boolean hasProgressDialog) {
        refreshLayout.setRefreshing(false);

        HashMap params = new HashMap<>();
        params.put("page", page);

        netFactory.getPhotoList(params, new ProgressObserver(new PhotoListResponse(this), activity, hasProgressDialog));
    }

    /**
     * Posts a photo_list message through EventBus on the UI thread, and PhotoPreviewFragment
     * clears its cache on a message with that tag. Nothing is posted once the fragment has no
     * activity.
     */
    public final void postPhotoListEvent() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonHelper.postEventMessage("photo_list", EventBus.getDefault());
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful PictureSelector result is handled; anything else just reaches the
        // superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            if (selectList != null && !selectList.isEmpty()) {
                for (int i = 0; i < selectList.size(); i++) {
                    if (selectList.get(i).isCompressed()) {
                        pendingPaths.add(selectList.get(i).getCompressPath());
                    }
                }
            }

            // With no pending paths no dialog is shown and no upload starts.
            if (pendingPaths.isEmpty()) {
                return;
            }

            View view = LayoutInflater.from(activity).inflate(R.layout.view_tips_loading, null);

            String tips = "图片上传中...";
            if (!TextUtils.isEmpty(tips)) {
                TextView tv = view.findViewById(R.id.tv_hint);
                tv.setVisibility(View.VISIBLE);
                tv.setText(tips);
            }

            // Neither an outside touch nor back dismisses the dialog; key presses go to
            // BackKeyListener.
            dialog = new Dialog(activity, R.style.LoadingDialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new BackKeyListener(this));
            dialog.setCancelable(false);
            dialog.setContentView(view);// 设置布局
            dialog.show();

            // Paths (from a copy: the uploads' callbacks empty the list) are mapped on the
            // background scheduler and the results are consumed on the main thread.
            Observable.fromIterable(new ArrayList<>(pendingPaths))
                    .subscribeOn(Schedulers.io())
                    .map(PhotoIdMapper.INSTANCE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PhotoUploadConsumer(this));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the container passed in is not used.
        View view = View.inflate(activity, R.layout.fragment_photo_page, null);
        binding = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A new Unbinder comes from each onCreateView, so each binding is unbound once.
        if (binding != null) {
            binding.unbind();
        }
    }

}
