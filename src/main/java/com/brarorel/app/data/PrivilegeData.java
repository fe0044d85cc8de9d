/*
 * Holder of one privilege entry: an int icon, a title and a description.
 */
package com.brarorel.app.data;

public class PrivilegeData {

    private String describe;
    private int icon;
    private String title;

    /**
     * Arguments come in icon, title, describe order, unlike the field declarations; swapping title
     * and describe at a call site still compiles.
     */
    public PrivilegeData(int icon, String title, String describe) {
        this.icon = icon;
        this.title = title;
        this.describe = describe;
    }

    public String getDescribe() {
        return describe;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
