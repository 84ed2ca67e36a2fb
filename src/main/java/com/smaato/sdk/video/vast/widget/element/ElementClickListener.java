/*
 * Click listener bound to one VastElementView; any click, whichever View it comes from, calls
 * VastElementView.access$7100 with that stored view.
 */
package com.smaato.sdk.video.vast.widget.element;

import android.view.View;

final class ElementClickListener implements View.OnClickListener {

    private final VastElementView view;

    private ElementClickListener(VastElementView view) {
        this.view = view;
    }

    public static View.OnClickListener create(VastElementView view) {
        return new ElementClickListener(view);
    }

    @Override
    public final void onClick(View view) {
        VastElementView.access$7100(this.view);
    }
}
