// Stand-in for Banner 1.4.x (youth5201314): com.youth.banner.listener.OnBannerListener.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** @param position index of the clicked image in the list given to setImages */
    void OnBannerClick(int position);
}
