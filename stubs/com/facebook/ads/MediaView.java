// Stand-in for Facebook Audience Network (the ad network is not rebuilt): the view that shows a
// native ad's media; the stand-in's media is a plain colour.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
