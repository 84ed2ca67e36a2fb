/*
 * Holds one GestureDetector for its whole life and passes it, with every touch event, to a static
 * handler on MraidWebView.
 */
package com.smaato.sdk.richmedia.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener which hands each touch event together with its {@link GestureDetector} to MraidWebView
 */
final class GestureTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    private GestureTouchListener(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    public static View.OnTouchListener create(GestureDetector gestureDetector) {
        return new GestureTouchListener(gestureDetector);
    }

    /**
     * The view argument is ignored. Whatever handleTouchEvent returns is returned here, and under
     * View.OnTouchListener true consumes the event so the view's own touch handling does not run.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return MraidWebView.handleTouchEvent(this.gestureDetector, event);
    }
}
