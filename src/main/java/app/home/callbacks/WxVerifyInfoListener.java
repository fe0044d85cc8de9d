/*
 * Renders the WeChat verification screen from a fetched info record: the verification badge, the
 * WeChat id field and its button, and a QR image built from the code. The record is kept in
 * activity.wechatInfo before anything is drawn, and a null reply only shows app_error.
 */
package app.home.callbacks;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.brarorel.app.R;
import com.brarorel.app.data.WechatInfoBean;
import com.brarorel.app.home.WxVerifyActivity;
import com.brarorel.app.home.WxIdInputWatcher;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.EncodeImgZingLogo;

public final class WxVerifyInfoListener implements OnResponseListener  {

    public final WxVerifyActivity activity;

    public WxVerifyInfoListener(WxVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        WechatInfoBean wechatInfoBean = (WechatInfoBean) obj;
        if (wechatInfoBean != null) {
            activity.wechatInfo = wechatInfoBean;
            // Only the exact value "2" shows the verified badge; null, empty or any other value
            // shows not verified.
            if (!TextUtils.isEmpty(activity.wechatInfo.getWechatVerify()) && activity.wechatInfo
                    .getWechatVerify().equals("2")) {
                activity.wx_verify_iv.setImageResource(R.drawable.ic_attestation_yirenzheng);
                activity.wx_verify_tv.setText("已认证");
            } else {
                activity.wx_verify_iv.setImageResource(R.drawable.ic_attestation_weirenzheng);
                activity.wx_verify_tv.setText("未认证");
            }
            if (!TextUtils.isEmpty(activity.wechatInfo.getWechatId())) {
                // With an id present, the field shows it in red and is locked, and the button
                // becomes visible with the change label. wechatId mirrors the shown id.
                activity.wx_ed.setText(activity.wechatInfo.getWechatId());
                activity.wx_ed.setTextColor(Color.parseColor("#F10A0E"));
                activity.message_tv.setText(activity.wechatInfo.getMessage());
                activity.wechatId = activity.wechatInfo.getWechatId();
                activity.wx_ed.setEnabled(false);
                activity.sure_tv.setText("更改");
                activity.sure_tv.setVisibility(View.VISIBLE);
            } else {
                // Without an id, the field is left editable with a hint and the button is hidden.
                activity.wx_ed.setHint("未填写微信号");
                activity.wx_ed.setEnabled(true);
                activity.sure_tv.setVisibility(View.GONE);
                activity.message_tv.setText("未填写微信号");
                // Each response without an id adds another WxIdInputWatcher watcher to the field.
                activity.wx_ed.addTextChangedListener(new WxIdInputWatcher(activity));
            }
            if (!TextUtils.isEmpty(activity.wechatInfo.getCode())) {
                // The bitmap is encoded and stored even when the activity is finishing; only the
                // Glide load is skipped then.
                activity.qrBitmap = EncodeImgZingLogo.encode(activity.wechatInfo.getCode());
                if (activity.activity != null && !activity.isFinishing()) {
                    // Any exception from Glide is printed and not rethrown.
                    try {
                        Glide.with(activity.activity).load(
                                activity.qrBitmap).into(activity.code_iv);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            activity.showToast(activity.getResources().getString(R.string.app_error));
        }
    }

}
