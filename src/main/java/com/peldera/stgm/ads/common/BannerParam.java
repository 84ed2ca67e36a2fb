package com.peldera.stgm.ads.common;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peldera.stgm.utils.SystemUtils;

/**
 * A banner's sizes: the banner itself, its icon and its texts.
 */
public class BannerParam {
    public ViewGroup.LayoutParams params;
    public ViewGroup.LayoutParams paramIcon;
    public TextView adTitleTextView;
    public TextView adDescTextView;

    /**
     * A 320x50 dp banner (728x90 dp on a pad) centred at the bottom of the screen, with a square
     * icon of the banner's height less a margin, and texts sized to fit.
     */
    public static void setParam(BannerParam param) {
        // The caller must have set paramIcon and both text views; only params is created here.
        boolean pad = SystemUtils.isPad();
        // On a phone at density 2.0: 50 dp gives 100 px high, and 320 dp gives 640 px wide.
        int height = (int) ((pad ? 90 : 50) * AdSize.density);
        param.params = new FrameLayout.LayoutParams((int) ((pad ? 728 : 320) * AdSize.density), height,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // An 8 dp margin: at density 2.0 the icon is 100 - 16 = 84 px square.
        param.paramIcon.width = height - (int) (8 * AdSize.density);
        param.paramIcon.height = param.paramIcon.width;
        // The one-argument setTextSize takes sp.
        param.adTitleTextView.setTextSize(pad ? 20 : 14);
        param.adDescTextView.setTextSize(pad ? 16 : 12);
    }
}
