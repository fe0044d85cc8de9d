/*
 * Shows one image from a passed list at screen width and a given height. Every position except 0
 * uses a burn-after-reading mode when burn is not "0". In that mode the image loads blurred and
 * the yueHou overlay is shown, an unread image gets BigImgLongClickListener, and
 * BurnCountDownTimer later works on this fragment's public fields to reveal, count down and mark
 * the image read. dispatchVisibility refreshes the overlay icon and text each time the fragment
 * becomes visible, based on burned or the image's read flag. The Glide listener hides the loading
 * bar once the bitmap is ready.
 */
package com.brarorel.app.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.fragment.callback.BigImgClickListener;
import app.fragment.callback.BigImgLongClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.ImagesList;
import com.brarorel.app.utils.AppUtils;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class BigImgViewFragment extends BaseFragment {

   public ProgressBar loadingBar;
   public ImageView photoView;
   public LinearLayout yueHouLayout;
   /**
    * Built in onViewCreated and reused by BurnCountDownTimer.onFinish to blur the image again.
    */
   public MultiTransformation<Bitmap> blurTransform;
   public ImagesList image;
   public int position = 0;
   /**
    * Height in pixels taken from the arguments and applied directly to photoView's layout params.
    */
   public int imgHeight;
   public ArrayList<ImagesList> imgList = new ArrayList<>();
   public ImageView yueHouIcon;
   public TextView yueHouText;
   public TextView vipOpenText;

   /**
    * Countdown length in milliseconds: 3000 by default, raised to 6000 whenever
    * ChaApplication.userId is not "0".
    */
   public long millisInFuture = 3000L;
   /**
    * Cancelled in onDestroyView so no tick touches views after they are gone.
    */
   public CountDownTimer timer;

   /**
    * Read from the arguments; the value "0" turns burn mode off for every position.
    */
   public String burn = "";
   public TextView countdownTv;
   /**
    * Becomes true once the image's read flag is "1"; nothing here sets it back, so each later show
    * keeps the read-state overlay.
    */
   public boolean burned = false;

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // Inflated with a null parent, so the root element's layout_ attributes are not resolved
      // against a container.
      View view = inflater.inflate(R.layout.fragment_big_img_view, null);
      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      if (timer != null) {
         timer.cancel();
      }
   }

   @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      activity = getActivity();
      photoView = view.findViewById(R.id.photo_view);
      countdownTv = view.findViewById(R.id.yuehou_countdown_tv);
      loadingBar = view.findViewById(R.id.loading);
      yueHouLayout = view.findViewById(R.id.yue_hou_ll);
      yueHouIcon = view.findViewById(R.id.yue_hou_iv);
      yueHouText = view.findViewById(R.id.yue_hou_tv);
      vipOpenText = view.findViewById(R.id.yue_hou_vip_open_tv);
      // Needs arguments holding imgList, position, imgHeight and burn; burn must be non-null
      // because equals is called on it below.
      imgList = (ArrayList<ImagesList>) getArguments().getSerializable("imgList");
      position = getArguments().getInt("position");
      imgHeight = getArguments().getInt("imgHeight");
      burn = getArguments().getString("burn");
      // Blur radius 50 with sampling 6, wrapped so it can be passed to bitmapTransform.
      blurTransform = new MultiTransformation<>(new BlurTransformation(50, 6));
      // position must lie within imgList, or get throws IndexOutOfBoundsException.
      image = imgList.get(position);
      int width = AppUtils.getScreenWidth();
      // Forces width to the screen width and height to imgHeight, and CENTER_CROP fills that box;
      // e.g. 1080 wide with imgHeight 1440 gives a 1080x1440 view.
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      layoutParams.width = width;
      layoutParams.height = imgHeight;
      photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      photoView.setLayoutParams(layoutParams);
      // Position 0 always shows plainly; e.g. position 2 with burn "1" enters burn mode.
      if (position != 0 && !burn.equals("0")) {
         image.getId();
         String read = image.getRead();
         yueHouLayout.setVisibility(View.VISIBLE);
         // Guarded so no Glide load starts for a missing or finishing activity.
         if (activity != null && !activity.isFinishing()) {
            Glide.with(activity)
                    .asBitmap()
                    .load(new GlideUrl(image.getImagePath(), Headers.DEFAULT))
                    .apply(RequestOptions.bitmapTransform(blurTransform))
                    .apply(AppUtils.getDefaultRequestOptions())
                    .listener(glideListener).into(photoView);
         }
         // Only an unread image ("0") gets the long-press handler; any other read value shows the
         // read-state icon and text with no long-press.
         if (read.equals("0")) {
            if (!ChaApplication.userId.equals("0")) {
               millisInFuture = 6000L;
            }
            photoView.setOnLongClickListener(new BigImgLongClickListener(this));
         } else {
            yueHouIcon.setImageResource(R.drawable.ic_yuehou_xiaohui);
            yueHouText.setText("\u5df2\u9500\u6bc1");
         }
         // In burn mode the VIP text is clickable whether or not the image has been read.
         vipOpenText.setOnClickListener(new BigImgClickListener(this));
      } else {
         // Outside burn mode the overlay is hidden and the image loads without blur.
         yueHouLayout.setVisibility(View.GONE);
         if (activity != null && !activity.isFinishing()) {
            Glide.with(activity)
                    .asBitmap()
                    .load(new GlideUrl(image.getImagePath(), Headers.DEFAULT)).
                    apply(AppUtils.getDefaultRequestOptions())
                    .listener(glideListener).into(photoView);
         }
      }
   }


   @Override
   public void dispatchVisibility(boolean visible) {
      // Overrides without calling super, so the listener dispatch is repeated here to keep nested
      // children notified.
      if (visibilityListener != null) {
         visibilityListener.onVisibilityChanged(visible);
      }
      // Runs only when becoming visible; hiding leaves the overlay untouched.
      if (visible) {
         if (!ChaApplication.userId.equals("0")) {
            millisInFuture = 6000L;
         }
         // The read flag here is set to "1" by BurnCountDownTimer.onFinish.
         if (image.getRead().equals("1")) {
            burned = true;
         }

         if (burned) {
            yueHouIcon.setImageResource(R.drawable.ic_yuehou_xiaohui);
            yueHouText.setText("\u5df2\u9500\u6bc1");
         } else {
            yueHouIcon.setImageResource(R.drawable.ic_yuehou);
            yueHouText.setText("\u9605\u540e\u5373\u711a");
         }
      }
   }

   /**
    * Both callbacks return false, so Glide still sets the result on the target; on failure the
    * loading bar stays visible.
    */
   public RequestListener glideListener = new RequestListener() {
      @Override
      public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
         return false;
      }

      @Override
      public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
         Bitmap bitmap = (Bitmap) resource;
         return hideLoading();
      }
   };

   //隐藏进度条
   private boolean hideLoading() {
      loadingBar.setVisibility(View.GONE);
      return false;
   }
}
