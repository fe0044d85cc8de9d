// Stand-in for RxPermissions 0.10.x (tbruyelle): com.tbruyelle.rxpermissions2.Permission.
package com.tbruyelle.rxpermissions2;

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

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted + '}';
    }
}
