/*
 * Drives the video adapter's placement listener with a success callback for the placement that
 * Tapjoy.getPlacement builds, then checks two things: the adapter has cleared its loading flag,
 * and it has logged onAdNoFound for tapjoy video under the PelderaSDK tag.
 */
package com.peldera.stgm.nads.ad.tapjoy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peldera.stgm.nads.AdManager;
import com.peldera.stgm.nads.service.AdConfigService;
import com.tapjoy.Tapjoy;
import com.zenvetix.realpunch.free.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TapjoyNoFillTest {

    @Test
    public void aRequestWithNoContentEndsTheLoadAsNotFound() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The adapter is looked up through the first video entry of the settings, which exist once
        // the activity above has been set up.
        TapjoyVideo video = (TapjoyVideo) AdManager.getInstance().getCreatedAdAdapter(
                AdConfigService.getInstance().allAdDatas.get(AdManager.VIDEO).get(0));
        // Set to true first, so that the assertion below shows the callback turned the flag off
        // rather than reading a flag that was never on.
        video.loading = true;
        // PlacementListener is an inner class, so it is created through the adapter instance with
        // video.new.
        video.new PlacementListener().onRequestSuccess(Tapjoy.getPlacement("video_main", null));
        assertFalse(video.loading);
        assertTrue(ShadowLog.getLogsForTag("PelderaSDK").stream()
                .anyMatch(item -> item.msg.contains("onAdNoFound net=tapjoy type=video")));
    }
}
