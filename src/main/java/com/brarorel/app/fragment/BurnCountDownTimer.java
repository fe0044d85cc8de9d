/*
 * Runs the burn-after-reading countdown for a BigImgViewFragment, reading and writing its public
 * views and image directly. Each tick hides the overlay, loads the image without blur and shows
 * the whole seconds left. On finish the image is marked read and its id is queued in
 * FindDetailActivity.pendingDeleteIds. The read-state overlay is then shown again and the image
 * reloaded blurred.
 */
package com.brarorel.app.fragment;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestOptions;
import com.brarorel.app.R;
import com.brarorel.app.find.FindDetailActivity;

public class BurnCountDownTimer extends CountDownTimer {
   public final BigImgViewFragment fragment;

   /**
    * The fragment's views and image must already be set by onViewCreated, because every callback
    * dereferences them.
    */
   public BurnCountDownTimer(BigImgViewFragment fragment, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.fragment = fragment;
   }

   @SuppressLint("SetTextI18n")
   @Override
   public void onTick(long millisUntilFinished) {
      fragment.yueHouLayout.setVisibility(View.GONE);
      Glide.with(fragment.activity)
              .asBitmap()
              .load(new GlideUrl(fragment.image.getImagePath(), Headers.DEFAULT))
              .into(fragment.photoView);
      // Integer division truncates, e.g. 5400 ms left shows "5s".
      fragment.countdownTv.setText(millisUntilFinished / 1000 + "s");
   }

   @Override
   public void onFinish() {
      // With read set to "1", the fragment's next dispatchVisibility(true) sets burned.
      fragment.image.setRead("1");
      // Sent as read (delUserNews) when the detail screen closes.
      FindDetailActivity.pendingDeleteIds.add(fragment.image.getId());
      fragment.yueHouIcon.setImageResource(R.drawable.ic_yuehou_xiaohui);
      fragment.yueHouText.setText("\u5df2\u9500\u6bc1");
      fragment.yueHouLayout.setVisibility(View.VISIBLE);
      // The blurred reload is skipped when the activity is null or finishing.
      if (fragment.activity != null && !fragment.activity.isFinishing()) {
         Glide.with(fragment.activity)
                 .asBitmap()
                 .load(new GlideUrl(fragment.image.getImagePath(), Headers.DEFAULT))
                 .apply(RequestOptions.bitmapTransform(fragment.blurTransform)).into(fragment.photoView);
      }
      fragment.countdownTv.setVisibility(View.GONE);
   }
}
