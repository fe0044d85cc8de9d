/*
 * Identity mapping used in ReportSubmitClickListener's upload stream. apply returns each image
 * path as given, through one shared static instance.
 */
package app.callback.impl;

import com.brarorel.app.activity.ReportActivity;

import io.reactivex.functions.Function;

/**
 * 原样返回图片路径
 * */
public final class ReportStringMapper implements Function<String, String> {

    public static final ReportStringMapper instance = new ReportStringMapper();

    @Override
    public final String apply(final String imagePath) {
        int state = ReportActivity.DEFAULT_STATE;
        return imagePath;
    }
}
