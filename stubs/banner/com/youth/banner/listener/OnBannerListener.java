/*
 * A small stand-in for youth Banner 1.4 (com.youth.banner), written for this project, because no
 * version of it is served here.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    /**
     * @param position index of the tapped image in the list given to setImages
     */
    void OnBannerClick(int position);
}
