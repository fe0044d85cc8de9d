/*
 * Fills the preview fragment's profile header from an account-info response. It sets the name and
 * age, a space-joined line of height, weight and career, optional disposition and purpose rows,
 * and three badge icons. The three badges are chosen from static fields of ChaApplication, not
 * from the response. A null response changes nothing.
 */
package app.photo.listener;

import android.text.TextUtils;
import android.view.View;

import app.util.CommonHelper;

import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.photo.PhotoPreviewFragment;

import java.util.Objects;

public final class PreviewInfoResponse implements OnResponseListener {
    public final PhotoPreviewFragment previewFragment;

    @Override
    public final void onSuccess(Object response) {
        PhotoPreviewFragment previewFragment = this.previewFragment;
        AccountInfoData data = (AccountInfoData) response;
        Objects.requireNonNull(previewFragment);
        if (data != null) {
            // Name and age are joined with a single space even when one of them is empty.
            previewFragment.item_name_tv.setText(data.getNickName() + " " + data.getAge());
            // desc starts empty and gains each present field with its unit, with later fields
            // joined through CommonHelper.buildPair and a space separator; for example, a height
            // of 170 alone yields "170cm".
            String desc = "";
            if (!TextUtils.isEmpty(data.getHeight())) {
                desc = desc + data.getHeight() + "cm";
            }
            if (!TextUtils.isEmpty(data.getWeight())) {
                desc = CommonHelper.buildPair(desc, " ").append(data.getWeight()).append("kg").toString();
            }
            if (!TextUtils.isEmpty(data.getCareer())) {
                desc = CommonHelper.buildPair(desc, " ").append(data.getCareer()).toString();
            }
            previewFragment.item_info_tv.setText(desc);
            // An empty disposition or purpose hides its row with GONE, so the row takes up no
            // layout space.
            if (!TextUtils.isEmpty(data.getDisposition())) {
                previewFragment.item_disposition_tv.setText(data.getDisposition());
                previewFragment.item_disposition_tv.setVisibility(View.VISIBLE);
            } else {
                previewFragment.item_disposition_tv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getPurpose())) {
                previewFragment.item_purpose_tv.setText(data.getPurpose());
                previewFragment.item_purpose_tv.setVisibility(View.VISIBLE);
            } else {
                previewFragment.item_purpose_tv.setVisibility(View.GONE);
            }
            // The vip label is hidden only when the global userId is "0". It reflects
            // ChaApplication state, not the account held in data.
            if (ChaApplication.userId.equals("0")) {
                previewFragment.ic_label_vip.setVisibility(View.GONE);
            } else {
                previewFragment.ic_label_vip.setVisibility(View.VISIBLE);
            }
            // verify_iv and identity_iv are shown only for the code "2" in the global vipLevelCode
            // and identityCode; every other value hides them.
            if (ChaApplication.vipLevelCode.equals("2")) {
                previewFragment.verify_iv.setVisibility(View.VISIBLE);
            } else {
                previewFragment.verify_iv.setVisibility(View.GONE);
            }
            if (ChaApplication.identityCode.equals("2")) {
                previewFragment.identity_iv.setVisibility(View.VISIBLE);
            } else {
                previewFragment.identity_iv.setVisibility(View.GONE);
            }
        }
    }

    public PreviewInfoResponse(PhotoPreviewFragment previewFragment) {
        this.previewFragment = previewFragment;
    }
}
