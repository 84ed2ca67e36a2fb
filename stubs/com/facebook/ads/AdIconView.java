// Stand-in for Facebook Audience Network (the ad network is not rebuilt): the view that shows a
// native ad's icon; the stand-in's icon is a plain colour.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
