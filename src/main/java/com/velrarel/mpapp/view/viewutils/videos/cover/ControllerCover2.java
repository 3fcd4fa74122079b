package com.velrarel.mpapp.view.viewutils.videos.cover;

import android.content.Context;

/**
 * ControllerCover without share and collect: back, title, play/pause, times, seek bar and the
 * full-screen switch only, so it sends just -100, -104 and the player requests.
 */
public class ControllerCover2 extends ControllerCover {

    public ControllerCover2(Context context) {
        super(context);
        setShareAndCollectVisible(false);
    }
}
