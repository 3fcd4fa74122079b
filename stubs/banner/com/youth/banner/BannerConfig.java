/*
 * A small stand-in for youth Banner 1.4 (com.youth.banner), written for this project, because no
 * version of it is served here.
 */
package com.youth.banner;

/**
 * Banner styles.
 */
public class BannerConfig {

    /** a row of dots under the images, the current one highlighted */
    public static final int CIRCLE_INDICATOR = 1;
}
