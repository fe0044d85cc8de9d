/*
 * Reduces a list of permission results to one boolean Observable: true only when every permission
 * was granted.
 */
package app.picture.permission;

import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public final class PermissionCheckFunction implements Function {
    public static final PermissionCheckFunction instance = new PermissionCheckFunction();

    @Override
    public Object apply(Object o) {
        List<Permission> permissions = (List<Permission>) o;
        // the value read here is not used
        String tag = RxPermissions.TAG;
        // An empty list emits no value at all, only completion, instead of true.
        if (!permissions.isEmpty()) {
            for (Permission p : permissions) {
                // Returns at the first denied permission without looking at the rest.
                if (!p.granted) {
                    return Observable.just(false);
                }
            }
            return Observable.just(true);
        } else {
            return Observable.empty();
        }
    }
}
