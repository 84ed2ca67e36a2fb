package com.peldera.stgm.nads.ad.facebook;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.ads.NativeAd;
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
        adapter.ready = false;
        adapter.loadAd();
        adapter.nativeAd = new NativeAd(RuntimeEnvironment.getApplication(), "fb_native") {
            @Override
            public String getAdvertiserName() {
                return "";
            }
        };
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(adapter.isReady());
        assertTrue(ShadowLog.getLogsForTag("PelderaSDK").stream()
                .anyMatch(item -> item.msg.contains("onAdNoFound net=facebook")));
        AdManager.getInstance().getReadyAdapter(AdManager.NATIVE, AdManager.MODE_ANY).ready = false;
        activity.ShowNative(400, 300, 0, 0, "main");
        assertNull(adapter.getNativeView());
    }
}
