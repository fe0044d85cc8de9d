/*
 * Pass-through mapping step for image paths. apply returns each path unchanged, and one shared
 * static instance serves every stream.
 */
package app.callback.impl;

import com.brarorel.app.activity.ReleaseActivity;

import io.reactivex.functions.Function;

/**
 * 原样返回图片路径
 * */
public final class ReleaseStringMapper implements Function<String, String> {

    public static final ReleaseStringMapper instance = new ReleaseStringMapper();

    @Override
    public final String apply(final String imgPath) {
        int state = ReleaseActivity.INITIAL_STATE;
        return imgPath;
    }
}
