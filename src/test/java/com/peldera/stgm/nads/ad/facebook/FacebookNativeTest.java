/*
 * Robolectric tests of FacebookNative, the first adapter the ad configuration lists for native
 * ads. The first test gives it an ad with an empty advertiser name. It then checks that the
 * adapter is not ready, that an onAdNoFound line for the facebook net is logged under PelderaSDK,
 * and that ShowNative leaves it without a native view. The second test binds the adapter twice
 * around a reload and checks that each binding puts its own AdOptionsView in the tag layout.
 */
package com.peldera.stgm.nads.ad.facebook;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.peldera.stgm.R;
import com.peldera.stgm.nads.AdManager;
import com.peldera.stgm.nads.service.AdConfigService;
import com.zenvetix.realpunch.free.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FacebookNativeTest {

    @Test
    public void anAdWithoutAdvertiserNameIsNotFoundAndNotShown() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FacebookNative adapter = (FacebookNative) AdManager.getInstance().getCreatedAdAdapter(
                AdConfigService.getInstance().allAdDatas.get(AdManager.NATIVE).get(0));
        // Cleared so that the load under test starts from not ready.
        adapter.ready = false;
        adapter.loadAd();
        // Swapped in between loadAd and idling the main looper; this ad's advertiser name is
        // empty.
        adapter.nativeAd = new NativeAd(RuntimeEnvironment.getApplication(), "fb_native") {
            @Override
            public String getAdvertiserName() {
                return "";
            }
        };
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(adapter.isReady());
        // Matches the six-argument DLog.d format, which writes "net=" followed by the network into
        // the line.
        assertTrue(ShadowLog.getLogsForTag("PelderaSDK").stream()
                .anyMatch(item -> item.msg.contains("onAdNoFound net=facebook")));
        // getReadyAdapter must return an adapter here or this line throws; that adapter is marked
        // not ready before ShowNative runs.
        AdManager.getInstance().getReadyAdapter(AdManager.NATIVE, AdManager.MODE_ANY).ready = false;
        activity.ShowNative(400, 300, 0, 0, "main");
        assertNull(adapter.getNativeView());
    }

    /**
     * Returns the first AdOptionsView among the tag layout's direct children, or null if there is
     * none; deeper children are not searched.
     */
    private static View options(FacebookNative adapter) {
        ViewGroup tags = adapter.adLayout.findViewById(R.id.peldera_adTagLayout);
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (tags.getChildAt(i) instanceof AdOptionsView) {
                return tags.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aReloadedAdIsBoundWithItsOwnOptionsView() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Lets work queued during the activity's setup run before the adapter is read.
        shadowOf(Looper.getMainLooper()).idle();
        FacebookNative adapter = (FacebookNative) AdManager.getInstance().getCreatedAdAdapter(
                AdConfigService.getInstance().allAdDatas.get(AdManager.NATIVE).get(0));
        // A fresh layout before each bind, so the second bind cannot find the first options view
        // in the same layout.
        adapter.adLayout = new RelativeLayout(RuntimeEnvironment.getApplication());
        adapter.bindView("main");
        View first = options(adapter);
        adapter.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        adapter.adLayout = new RelativeLayout(RuntimeEnvironment.getApplication());
        adapter.bindView("main");
        assertNotNull(first);
        // Passes only when the second bind made a new AdOptionsView instead of reusing the first
        // instance.
        assertNotSame(first, options(adapter));
    }
}
