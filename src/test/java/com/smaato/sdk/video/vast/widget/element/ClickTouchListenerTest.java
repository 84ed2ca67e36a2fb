/*
 * Feeds sequences of touch actions to ClickTouchListener and counts how often its callback fires.
 * A down followed by an up clicks, while a second down or a cancel before the up does not.
 */
package com.smaato.sdk.video.vast.widget.element;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickTouchListenerTest {
    private int clicks;

    /**
     * Every event has all its times and coordinates at zero, since only the action matters to
     * these checks.
     */
    private static void touch(ClickTouchListener listener, View view, int... actions) {
        for (int action : actions) {
            listener.onTouch(view, MotionEvent.obtain(0, 0, action, 0, 0, 0));
        }
    }

    @Test
    public void aPressThatLiftsClicksAndAnInvalidGestureDoesNot() {
        View view = new View(RuntimeEnvironment.getApplication());
        ClickTouchListener listener = new ClickTouchListener(v -> clicks++);
        touch(listener, view, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        assertEquals(1, clicks);
        // Neither a second down before the up nor a cancel between down and up adds a click, so
        // the count stays at 1.
        touch(listener, view, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        touch(listener, view, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP);
        assertEquals(1, clicks);
    }
}
