// Stand-in for PictureSelector 2.2.x (LuckSiege): com.luck.picture.lib.config.PictureMimeType.
package com.luck.picture.lib.config;

/**
 * The media kinds the picker opens.
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
