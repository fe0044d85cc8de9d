/*
 * Requests the share info with an empty parameter map and leaves the whole response to
 * QrShareCallback. That callback receives this activity, so it can reach qr_iv and shareData.
 */
package com.brarorel.app.activity;

import android.widget.ImageView;

import app.callback.impl.QrShareCallback;

import com.brarorel.app.R;
import com.brarorel.app.data.ShareData;
import com.brarorel.app.net.ProgressObserver;

import java.util.HashMap;

/**
 * 邀请二维码: loads the share info and shows its shareUrl as a QR code (QrShareCallback).
 */
public class QRCodeActivity extends BaseActivity {

    public ImageView qr_iv;
    public ShareData shareData;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_qr_code);
    }

    @Override
    public void initData() {
        qr_iv = findViewById(R.id.qr_iv);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        HashMap<String, String> params = new HashMap<>();
        netFactory.getShareInfo(params, new ProgressObserver<>(new QrShareCallback(this), activity, true));
    }
}
