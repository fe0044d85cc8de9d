package com.brarorel.app.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class Toaster {

    public static void show(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
