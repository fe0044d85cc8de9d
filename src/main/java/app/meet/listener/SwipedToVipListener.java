package app.meet.listener;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.meet.MeetSex11Fragment;
import com.brarorel.app.view.cardswipe.CardLayoutManager;

/**
 * Runs when a card swipe in MeetSex11Fragment's card layout reports the swipe limit, reacting at
 * most once while ChaApplication.screenHeight stays nonzero.
 */
public final class SwipedToVipListener implements CardLayoutManager.onSwipedToVip {
    public final MeetSex11Fragment fragment;

    public SwipedToVipListener(MeetSex11Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSwiped() {
        MeetSex11Fragment fragment = this.fragment;

        // handled only once
        if (ChaApplication.screenHeight != 0) {
            return;
        }
        // Set before either branch, so every later swipe returns at the check above, even when no
        // dialog was shown.
        ChaApplication.screenHeight = 1;
        if (ChaApplication.userId.equals("0")) {
            // A userId of "0" skips the dialog and calls loadPage(0) instead.
            fragment.loadPage(0);
        } else {
            View dialogView = LayoutInflater.from(fragment.activity).inflate(R.layout.dialog_vip_no_time_view, null);
            Dialog dialog = new Dialog(fragment.activity);
            dialog.setContentView(dialogView);
            // Not cancelable, so the back key and outside taps don't close the dialog; only its
            // three buttons remain.
            dialog.setCancelable(false);
            // The transparent window background lets the inflated layout's own shape show instead
            // of the default dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            ImageView imageView = dialogView.findViewById(R.id.dialog_close_iv);
            TextView textView = dialogView.findViewById(R.id.no_times_1_tv);
            TextView textView2 = dialogView.findViewById(R.id.no_times_2_tv);
            // Each of the three buttons gets its own listener, and each listener is handed this
            // dialog.
            imageView.setOnClickListener(new MeetSex11CloseDialogListener(dialog));
            textView.setOnClickListener(new MeetSex11DialogDismissListener(fragment, dialog));
            textView2.setOnClickListener(new SbEditOpenClickListener(fragment, dialog));
            dialog.show();
        }
    }
}
