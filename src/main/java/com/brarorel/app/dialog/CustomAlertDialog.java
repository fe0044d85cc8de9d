/*
 * Holds the parts of a custom alert dialog: the dialog, its views, its buttons, and flags for
 * which sections to show. The constructor stores only the context and the default display, so the
 * dialog, the views and the buttons stay null.
 */
package com.brarorel.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomAlertDialog {
    public Context context;
    public Dialog dialog;
    public LinearLayout contentLayout;
    public ImageView imageView;
    public TextView titleView,messageView;
    public Button firstButton,secondButton;
    public Display display;
    /**
     * All four visibility flags start false.
     */
    public boolean showTitle=false;
    public boolean showMsg=false;
    public boolean showButton=false;
    public boolean showSecondButton=false;

    public CustomAlertDialog(Context context){
        this.context=context;
        // The window manager is obtained from the given context and is used only to read the
        // default display.
        WindowManager windowManager=(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        display=windowManager.getDefaultDisplay();
    }


}
