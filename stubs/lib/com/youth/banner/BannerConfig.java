// Stand-in for Banner 1.4.x (youth5201314): com.youth.banner.BannerConfig.
package com.youth.banner;

public class BannerConfig {
    /** Indicator dots centred at the bottom. */
    public static final int CENTER = 6;
    /** Default time each image is shown, in ms. */
    public static final int TIME = 2000;
}
