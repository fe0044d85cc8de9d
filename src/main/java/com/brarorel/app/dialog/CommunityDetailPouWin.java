/*
 * Declares a PopupWindow subclass that adds no members or behavior of its own.
 */
package com.brarorel.app.dialog;

import android.widget.PopupWindow;

public class CommunityDetailPouWin extends PopupWindow{
}
