/*
 * Fills the VIP privilege screen from an account-info response, storing the data on the activity
 * and setting the button label, name, avatar and expiry text. A null response leaves the screen
 * unchanged. The global user id decides both the button label and whether an expiry can be shown.
 */
package app.mine.listener;

import android.text.TextUtils;

import app.util.CommonHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestOptions;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.mine.VipPrivilegeActivity;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.utils.AppUtils;

public final class VipInfoResponseListener implements OnResponseListener {
    public final VipPrivilegeActivity activity;

    public VipInfoResponseListener(VipPrivilegeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        AccountInfoData info = (AccountInfoData) data;
        VipPrivilegeActivity a = this.activity;
        if (info != null) {
            // Stored first because every view update below reads a.accountInfo rather than the
            // local variable.
            a.accountInfo = info;
            if (ChaApplication.userId.equals("0"))
                a.vip_open_tv.setText("立即购买");
            else a.vip_open_tv.setText("立即续费");
            a.name_tv.setText(a.accountInfo.getNickName());
            if (!TextUtils.isEmpty(a.accountInfo.getAvatar())) {
                // The avatar is loaded with default headers, cropped to a circle, then given the
                // app's shared request options; an empty URL skips the load and leaves the view as
                // it was.
                RequestManager manager = Glide.with(a.activity);
                GlideUrl url = new GlideUrl(a.accountInfo.getAvatar(), Headers.DEFAULT);
                RequestBuilder builder = manager.load(url);
                builder.apply(RequestOptions.circleCropTransform()).
                        apply(AppUtils.getRequestOptions()).
                        into(a.avatar_iv);
            }
            // Id "0" always gets the not-activated text even when an expiry time exists; otherwise
            // the expiry string sits between the "VIP会员" prefix and the "到期" suffix.
            if (ChaApplication.userId.equals("0") || TextUtils.isEmpty(a.accountInfo.getExpireTime()))
                a.vip_expireTime_tv.setText("暂未激活会员特权");
            else
                a.vip_expireTime_tv.setText(CommonHelper.newStringBuilder("VIP会员").append(a.accountInfo.getExpireTime()).append("到期").toString());
        }
    }
}
