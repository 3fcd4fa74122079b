/*
 * A small stand-in for youth Banner 1.4 (com.youth.banner), written for this project, because no
 * version of it is served here.
 */
package com.youth.banner;

import android.support.v4.view.ViewPager;

import com.youth.banner.transformer.DefaultTransformer;

/**
 * Page animations for Banner.setBannerAnimation.
 */
public class Transformer {

    /** plain slide */
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;
}
