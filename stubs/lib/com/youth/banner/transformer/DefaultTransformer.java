// Stand-in for Banner 1.4.x (youth5201314): com.youth.banner.transformer.DefaultTransformer.
package com.youth.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The plain sliding page change: pages are left where the ViewPager puts them.
 */
public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
    }
}
