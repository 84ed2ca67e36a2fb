/*
 * Checks that ClosableLayout's close button calls the listener set when the click happens, and
 * that an earlier click with no listener set is not counted.
 */
package com.smaato.sdk.richmedia.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ClosableLayoutTest {

    @Test
    public void theCloseButtonReachesTheListenerSetAtTheTimeOfTheClick() {
        ClosableLayout layout = new ClosableLayout(RuntimeEnvironment.getApplication());
        // Clicked before any listener is set, which must not throw.
        layout.getCloseButton().performClick();
        AtomicInteger closes = new AtomicInteger();
        layout.setCloseListener(closes::incrementAndGet);
        layout.getCloseButton().performClick();
        // Only the click after setCloseListener counts, so the result is 1, not 2.
        assertEquals(1, closes.get());
    }
}
