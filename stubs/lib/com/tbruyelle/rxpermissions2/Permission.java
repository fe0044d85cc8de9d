// Stand-in for RxPermissions 0.10.x (tbruyelle): com.tbruyelle.rxpermissions2.Permission.
package com.tbruyelle.rxpermissions2;

import java.util.List;

/**
 * One permission and whether the user granted it.
 */
public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }

    /** The answer for several permissions at once: granted only when each of them is. */
    public Permission(List<Permission> permissions) {
        StringBuilder names = new StringBuilder();
        boolean all = true;
        for (Permission permission : permissions) {
            names.append(names.length() == 0 ? "" : ", ").append(permission.name);
            all &= permission.granted;
        }
        this.name = names.toString();
        this.granted = all;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted + '}';
    }
}
