/*
 * Receives share parameters for the QR code screen. Non-null data is kept on the activity, and its
 * share URL goes through EncodeImgZingLogo.encode before Glide loads the result into qr_iv. Null
 * data shows an error toast and closes the screen.
 */
package app.callback.impl;

import com.bumptech.glide.Glide;
import com.brarorel.app.activity.QRCodeActivity;
import com.brarorel.app.data.ShareData;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.EncodeImgZingLogo;
import com.brarorel.app.view.Toaster;

public final class QrShareCallback implements OnResponseListener {
    public final QRCodeActivity activity;

    public QrShareCallback(QRCodeActivity qRCodeActivity) {
        this.activity = qRCodeActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        QRCodeActivity qRCodeActivity = this.activity;
        ShareData shareData = (ShareData) obj;
        if (shareData != null) {
            qRCodeActivity.shareData = shareData;
            Glide.with(qRCodeActivity.activity).load(EncodeImgZingLogo.encode(shareData.getShareUrl())).into(qRCodeActivity.qr_iv);
            return;
        }
        Toaster.show(qRCodeActivity.getApplicationContext(), "分享参数错误");
        qRCodeActivity.finish();
    }
}
