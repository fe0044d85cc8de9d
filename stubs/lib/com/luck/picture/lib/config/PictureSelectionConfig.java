// Stand-in for PictureSelector 2.2.x (LuckSiege): com.luck.picture.lib.config.PictureSelectionConfig.
package com.luck.picture.lib.config;

/**
 * The options of the current picker request, kept until its result is read.
 * The system picker that this stand-in opens has no grid, preview, camera tile or crop screen, so
 * imageSpanCount, enablePreview, isCamera, freeStyleCropEnabled, hideBottomControls and
 * circleDimmedLayer are kept but change nothing.
 */
public final class PictureSelectionConfig {
    public int mimeType;
    public boolean camera;
    public int selectionMode = PictureConfig.MULTIPLE;
    public int maxSelectNum = 9;
    public int minSelectNum = 0;
    public int imageSpanCount = 4;
    public boolean enablePreview = true;
    public boolean isCamera = true;
    public boolean enableCrop;
    public boolean isCompress;
    public boolean freeStyleCropEnabled;
    public boolean hideBottomControls;
    public boolean circleDimmedLayer;
    public int aspect_ratio_x;
    public int aspect_ratio_y;
    /** Images up to this size in KB are not compressed. */
    public int minimumCompressSize = 100;

    private static PictureSelectionConfig instance = new PictureSelectionConfig();

    public static PictureSelectionConfig getInstance() {
        return instance;
    }

    public static PictureSelectionConfig getCleanInstance() {
        instance = new PictureSelectionConfig();
        return instance;
    }
}
