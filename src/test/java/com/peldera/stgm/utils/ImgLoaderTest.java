/*
 * Checks the image loader's disk cache. An image at an AdServer address is absent before the load
 * and is drawn into an ImageView once the download lands. After that it is both cached and drawn
 * into a second view straight away.
 */
package com.peldera.stgm.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
public class ImgLoaderTest {

    @Test
    public void aDownloadedImageIsCachedOnDiskAndShownFromThere() throws Exception {
        String url = AdServer.url("cache-test-icon");
        ImgLoader loader = ImgLoader.getInstance();
        assertFalse(loader.exists(url));
        assertNull(loader.getCache(url));
        ImageView first = new ImageView(RuntimeEnvironment.getApplication());
        loader.loadImg(url, first);
        // Waits up to 100 rounds of 50 ms, about five seconds, and idles the main looper each
        // round so that work posted back to it can run.
        for (int i = 0; i < 100 && first.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(first.getDrawable());
        assertTrue(loader.exists(url));
        assertNotNull(loader.getCache(url));
        ImageView second = new ImageView(RuntimeEnvironment.getApplication());
        // There is no idling between this call and the assert, so a cached image is set on the
        // view within the call itself.
        loader.loadImg(url, second);
        assertNotNull(second.getDrawable());
    }
}
