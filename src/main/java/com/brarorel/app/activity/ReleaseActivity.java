/*
 * Drives the compose-post screen: a text box with a live character counter, a horizontal strip of
 * picked images, and a switch whose changes go to SwitchCheckedListener. Images chosen in the
 * picture selector come back through onActivityResult and are appended to imagePaths, the same
 * list handed to the strip's adapter. Pressing release checks the text, then the images, then the
 * account's sex and level fields. Depending on those fields it calls fetchDataOfType(0), shows a
 * verification prompt, or starts uploading every image. The listener, mapper and consumer objects
 * it hands work to are separate classes, each built with this activity or a dialog.
 */
package com.brarorel.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonHelper;
import app.callback.impl.SwitchCheckedListener;
import app.callback.impl.DismissClickListener;
import app.callback.impl.RealVerifyClickListener;
import app.callback.impl.ImageUploadConsumer;
import app.callback.impl.FeedImageClickListener;
import app.callback.impl.ReleaseStringMapper;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.suke.widget.SwitchButton;
import com.brarorel.app.R;
import com.brarorel.app.adapter.FeedImgAdapter;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.view.RecycItemTouchHelperCallback;
import com.brarorel.app.view.Toaster;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 发布动态页
 */
public class ReleaseActivity extends BaseActivity {

    @BindView(R.id.photo_rlv)
    public RecyclerView recyclerView;

    @BindView(R.id.content_ed)
    public EditText content_ed;

    @BindView(R.id.content_num_tv)
    public TextView content_num_tv;

    @BindView(R.id.news_yue_sb)
    public SwitchButton news_yue_sb;

    /**
     * Built in initData over imagePaths, and refreshed by onActivityResult after paths are added,
     * so it must exist before any picker result arrives.
     */
    public FeedImgAdapter imgAdapter;
    public String topicId = "";
    public String contentText = "";

    /**
     * Center-crop followed by 8dp rounding on all corners with margin 0, built once in initData
     * and applied to the avatar in the verification prompt.
     */
    public MultiTransformation<Bitmap> roundCornerTransform;
    public final static int INITIAL_STATE = 0;
    /**
     * Holds "0", the string form of INITIAL_STATE. It is the post's "burn" value: "1" while
     * news_yue_sb is on, "0" when it is off.
     */
    public String burn = INITIAL_STATE + "";
    /**
     * Local paths of compressed picks, appended in the order the picker returns them; the upload
     * iterates a snapshot of this list.
     */
    public List<String> imagePaths = new ArrayList<>();
    public List<String> uploadedPaths = new ArrayList<>();

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_release_view);
    }

    @Override
    public void initData() {

        content_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including deletions, so the counter follows the current
                // length rather than counting keystrokes.
                int length = editable.length();
                // The counter is hidden while the box is empty and shown otherwise: 37 characters
                // gives a visible "37/200", and deleting everything hides it with the text
                // "0/200".
                if (length > 0) {
                    content_num_tv.setVisibility(View.VISIBLE);
                } else {
                    content_num_tv.setVisibility(View.GONE);
                }
                // The 200 appears only in this label; this watcher does not cut the text to that
                // length.
                content_num_tv.setText(length + "/" + 200);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        //设置为横向滚动
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        imgAdapter = new FeedImgAdapter(activity, imagePaths);
        // RecycItemTouchHelperCallback wraps the adapter, so drag and swipe gestures on the strip
        // are passed to it.
        ItemTouchHelper.Callback callback = new RecycItemTouchHelperCallback(imgAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);
        // Taps on strip items go to FeedImageClickListener, which holds this activity.
        imgAdapter.onItemClickListener = new FeedImageClickListener(this);
        recyclerView.setAdapter(imgAdapter);

        roundCornerTransform = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(AppUtils.dp2px(activity, 8), 0, RoundedCornersTransformation.CornerType.ALL));

        // Toggling the switch is handled by SwitchCheckedListener, built with this activity.
        news_yue_sb.setOnCheckedChangeListener(new SwitchCheckedListener(this));
    }

    /** 获取选择的图片 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picture selector is handled; cancelled picks and other
        // request codes pass through untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                if (localMedias != null && !localMedias.isEmpty()) {
                    for (int i = 0; i < localMedias.size(); i++) {
                        // Only items the selector compressed are kept, by their compressed path;
                        // an uncompressed pick is skipped without notice.
                        if(localMedias.get(i).isCompressed()){
                            imagePaths.add(localMedias.get(i).getCompressPath());
                        }
                    }
                }
                // Called even when nothing was added, so the strip redraws after every successful
                // pick.
                imgAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Both the release button and the topic row are bound to this method, and it dispatches on the
     * clicked view's id.
     */
    @OnClick({R.id.release_tv, R.id.ic_release_edit_topic_ll})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.release_tv:
                // The text is read at tap time into contentText; if it is empty the flow stops
                // with a prompt before images or the account are looked at.
                contentText = content_ed.getText().toString();

                if (TextUtils.isEmpty(contentText)) {
                    Toaster.show(getApplicationContext(), "请先说点什么...");
                } else {
                    if (imagePaths.size() > 0) {
                        AccountInfoData accountInfo = ChaApplication.accountInfo;
                        // With no account info loaded, both account checks are skipped and the
                        // upload starts directly.
                        if (accountInfo != null) {
                            String sex = accountInfo.getSex();
                            // Sex "1" with userId "0" calls fetchDataOfType(0), and the break
                            // leaves the switch, so no upload happens.
                            if (sex.equals("1") && ChaApplication.userId.equals("0")) {
                                fetchDataOfType(0);
                                break;
                            } else if (sex.equals("2") && !ChaApplication.vipLevelCode.equals("2")) {
                                // Sex "2" without vipLevelCode "2" shows a prompt instead of
                                // uploading, and its break also skips the upload; any other
                                // combination falls through to the upload.
                                Dialog dialog = new Dialog(activity);
                                View confirmation = LayoutInflater.from(activity).inflate(R.layout.dialog_verify_guide, null);
                                dialog.setContentView(confirmation);
                                // Back presses and outside taps do not close the dialog, so it can
                                // only be left through its two buttons.
                                dialog.setCancelable(false);
                                // CommonHelper makes the dialog background transparent and returns
                                // the avatar view from the inflated layout, cast here to
                                // ImageView.
                                ImageView ivAvatar = (ImageView) CommonHelper.setDialogBackgroundAndFind(dialog, android.R.color.transparent, confirmation, R.id.dialog_avatar_iv);
                                TextView confirmation_tv = confirmation.findViewById(R.id.sure_tv);
                                TextView cancel_tv = confirmation.findViewById(R.id.cancel_tv);
                                // The avatar is fetched only when a URL is present, using default
                                // headers and the rounded transform; a failed load shows
                                // image_loading, and an empty URL leaves the layout's own image.
                                if (!TextUtils.isEmpty(accountInfo.getAvatar())) {
                                    Glide.with(activity).load(new GlideUrl(accountInfo.getAvatar(), Headers.DEFAULT)).apply(RequestOptions.bitmapTransform(roundCornerTransform)).apply(RequestOptions.errorOf(R.drawable.image_loading)).into(ivAvatar);
                                }
                                cancel_tv.setOnClickListener(new DismissClickListener(dialog));
                                // The confirm listener gets both this activity and the dialog; the
                                // cancel listener gets only the dialog.
                                confirmation_tv.setOnClickListener(new RealVerifyClickListener(this, dialog));
                                dialog.show();
                                break;
                            }
                        }
                        // Reached only when text and images exist and neither account case
                        // applied.
                        showDialog("图片上传中...");
                        // Each local path (from a copy: the uploads' callbacks empty the list)
                        // passes through ReleaseStringMapper off the main thread,
                        // and ImageUploadConsumer receives the results on the main thread. The
                        // progress dialog shown above is closed by ReleaseImageUploadCallback on failure.
                        Observable.fromIterable(new ArrayList<>(imagePaths)).subscribeOn(Schedulers.io())
                                .map(ReleaseStringMapper.instance)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ImageUploadConsumer(this));
                    } else {
                        Toaster.show(getApplicationContext(), "请先选择动态图片");
                    }
                }
                break;
        }
    }

}
