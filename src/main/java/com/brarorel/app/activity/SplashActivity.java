/*
 * Shows a full-screen splash and gates entry on a stored privacy consent. onCreate reads the
 * consent flag from SPUtils. When it equals "is_agree", a two-second timer hands off to
 * SplashJumpConsumer on the main thread; otherwise a non-cancelable bottom-sheet dialog asks for
 * consent. The dialog's buttons and links are handled by separate listener classes that receive
 * this activity, and onDestroy dismisses the dialog.
 */
package com.brarorel.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.callback.impl.AgreementClickListener;
import app.callback.impl.AgreePrivacyClickListener;
import app.callback.impl.FinishClickListener;
import app.callback.impl.PrivacyPolicyClickListener;
import app.callback.impl.SplashJumpConsumer;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.tools.ScreenUtils;
import com.brarorel.app.R;
import com.brarorel.app.utils.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends AppCompatActivity {

    public BottomSheetDialog privacyDialog;

    public String agreeStatus = "";

    /**
     * 延迟跳转
     */
    public final void enterAfterDelay() {
        // Observable.timer emits on a background scheduler, so observeOn moves the callback to the
        // main thread before SplashJumpConsumer runs.
        Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new SplashJumpConsumer(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        agreeStatus = (String) SPUtils.get("user_private_agree", "");

        // Any stored value other than exactly "is_agree", including the empty default or null,
        // leads to the consent dialog.
        if (agreeStatus != null && agreeStatus.equals("is_agree")) {
            enterAfterDelay();
        } else {

            if (privacyDialog != null && !privacyDialog.isShowing()) {
                privacyDialog.show();
            } else {
                privacyDialog = new BottomSheetDialog(this);
                View view = LayoutInflater.from(this).inflate(R.layout.pop_private, null);
                privacyDialog.setContentView(view);
                privacyDialog.setCancelable(false);
                // Neither back press nor a touch outside closes the sheet, so the user has to pick
                // one of its buttons.
                privacyDialog.setCanceledOnTouchOutside(false);

                // design_bottom_sheet is the Material container inside the dialog window. Clearing
                // its background lets the inflated layout's own shape show, and a peek height
                // equal to the screen height makes the sheet open at full height rather than part
                // way.
                View bottomSheet = privacyDialog.getWindow().findViewById(R.id.design_bottom_sheet);
                bottomSheet.setBackgroundResource(android.R.color.transparent);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                int screenHeight = ScreenUtils.getScreenHeight(this);
                behavior.setPeekHeight(screenHeight);

                View finishView = view.findViewById(R.id.notBtn);
                finishView.setOnClickListener(new FinishClickListener(this));

                view.findViewById(R.id.agressBtn).setOnClickListener(new AgreePrivacyClickListener(this));

                View userAgress = view.findViewById(R.id.userAgress);
                userAgress.setOnClickListener(new AgreementClickListener(this));

                View userPrivate = view.findViewById(R.id.userPrivate);
                userPrivate.setOnClickListener(new PrivacyPolicyClickListener(this));

                if (privacyDialog != null && !privacyDialog.isShowing()) {
                    privacyDialog.show();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the activity.
        if (privacyDialog != null) {
            privacyDialog.dismiss();
        }
    }
}
