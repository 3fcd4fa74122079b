/*
 * A small stand-in for XBanner (com.stx.xhb.xbanner), written for this project, because no version
 * of it is served here. Only the slide data class is used.
 */
package com.stx.xhb.xbanner.entity;

/**
 * Data of one banner slide.
 */
public abstract class SimpleBannerInfo {

    /**
     * @return the image source of the slide (a URL, a file or a resource id)
     */
    public abstract Object getXBannerUrl();
}
