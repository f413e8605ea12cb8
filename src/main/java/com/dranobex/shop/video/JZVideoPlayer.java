/*
 * Subclasses the cn.jzvd standard player to add a per-page release that resets this instance and
 * clears the library's static current-player reference only when it points here.
 */
package com.dranobex.shop.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The standard player of the short-video pages, with a release() for one page: it stops and
 * resets this player only, and clears it as the current player if it was.
 */
public class JZVideoPlayer extends JzvdStd {

    public JZVideoPlayer(Context context) {
        super(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void release() {
        reset();
        // Clearing only on a match leaves another page's player registered as current.
        if (CURRENT_JZVD == this) {
            CURRENT_JZVD = null;
        }
    }
}
