/*
 * Declares a PopupWindow subclass with an empty nested listener interface.
 */
package com.brarorel.app.dialog;

import android.widget.PopupWindow;

/**
 * 体重、身高选择弹窗
 */
public class WeightHeightPouWin extends PopupWindow {
    public interface WHOnClickListener {
    }
}
