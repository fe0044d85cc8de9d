// Stand-in for PictureSelector 2.2.x (LuckSiege): com.luck.picture.lib.config.PictureConfig.
package com.luck.picture.lib.config;

/**
 * Request code and selection modes of the picker.
 */
public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
