/*
 * Receives a permission result from an RxJava stream. When the permission is granted and the
 * fragment's account has a non-empty QR code, it creates an SB1PouWin with that code, stores it in
 * sb1Dialog and shows it centered, anchored on mine_name_tv.
 */
package app.home.callbacks;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;

import com.luck.picture.lib.permissions.Permission;
import com.brarorel.app.dialog.SB1PouWin;
import com.brarorel.app.home.HomeSBFragment;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class QrPermissionConsumer implements Consumer {
    public final HomeSBFragment fragment;

    @Override
    public final void accept(Object value) {
        HomeSBFragment fragment = this.fragment;
        Permission permission = (Permission) value;
        Objects.requireNonNull(fragment);
        // A denied permission, a null accountInfo or an empty QR code does nothing, and no message
        // is shown.
        if (permission.granted){
            if (fragment.accountInfo!=null && !TextUtils.isEmpty(fragment.accountInfo.getQrcode())){
                fragment.sb1Dialog = new SB1PouWin(fragment.getActivity(), fragment.accountInfo.getQrcode());
                fragment.sb1Dialog.setBackgroundDrawable(new BitmapDrawable());
                fragment.sb1Dialog.showAtLocation(fragment.mine_name_tv, Gravity.CENTER, 0, 0);
            }
        }
    }

    public QrPermissionConsumer(HomeSBFragment fragment) {
        this.fragment = fragment;
    }
}
