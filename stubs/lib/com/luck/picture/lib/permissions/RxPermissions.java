// Stand-in for PictureSelector 2.2.x (LuckSiege; its copy of RxPermissions): com.luck.picture.lib.permissions.RxPermissions.
package com.luck.picture.lib.permissions;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

/**
 * PictureSelector's copy of RxPermissions: asks Android for runtime permissions as the
 * RxPermissions stand-in does, and answers with this package's Permission.
 */
public class RxPermissions {

    public static final String TAG = "RxPermissions";

    private final com.tbruyelle.rxpermissions2.RxPermissions permissions;

    public RxPermissions(Activity activity) {
        permissions = new com.tbruyelle.rxpermissions2.RxPermissions((FragmentActivity) activity);
    }

    /** Emits one Permission per name, in order. */
    public Observable<Permission> requestEach(String... names) {
        return permissions.requestEach(names).map(p -> new Permission(p.name, p.granted));
    }

    /** Emits one Permission for the whole request: granted only when each name is. */
    public Observable<Permission> requestEachCombined(String... names) {
        return permissions.requestEachCombined(names).map(p -> new Permission(p.name, p.granted));
    }
}
