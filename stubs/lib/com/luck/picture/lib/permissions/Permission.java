// Stand-in for PictureSelector 2.2.x (LuckSiege; its copy of RxPermissions): com.luck.picture.lib.permissions.Permission.
package com.luck.picture.lib.permissions;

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
