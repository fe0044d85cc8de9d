/*
 * Serializable tag name with a selection flag.
 */
package com.brarorel.app.data;

import java.io.Serializable;

public class TagBean implements Serializable {
    private String tagName;
    private boolean isSelected;

    /**
     * Leaves tagName null and isSelected false until the setters run.
     */
    public TagBean() {
    }

    public TagBean(String tagName, boolean isSelected) {
        this.tagName = tagName;
        this.isSelected = isSelected;
    }

    public String getTagName() {
        return tagName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Changes only the flag; the tag name stays as it was.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
