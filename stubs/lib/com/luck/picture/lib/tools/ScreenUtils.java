// Stand-in for PictureSelector 2.2.x (LuckSiege): com.luck.picture.lib.tools.ScreenUtils.
package com.luck.picture.lib.tools;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
