/*
 * Declares a PopupWindow subclass that adds nothing to its parent.
 */
package com.brarorel.app.dialog;

import android.widget.PopupWindow;

public class HomePouWin extends PopupWindow {
}
