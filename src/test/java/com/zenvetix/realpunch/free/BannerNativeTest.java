/*
 * Exercises MainActivity's banner and native ad calls on a set-up activity whose content
 * FrameLayout receives the ad views. The tests check that a banner is added once at the bottom and
 * removed on hide, and that a native ad sits at its design size in the middle of the screen. They
 * also check that an appnext native shows its downloaded images and what ShowNative does with an
 * 800 by 400 request on wide and tall screens. The main looper is idled after calls that post work
 * to it.
 */
package com.zenvetix.realpunch.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldera.stgm.R;
import com.peldera.stgm.nads.AdManager;
import com.peldera.stgm.nads.ad.NativeAdAdapter;
import com.peldera.stgm.nads.ad.appnext.AppnextNative;
import com.peldera.stgm.nads.service.AdConfigService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class BannerNativeTest {
    private MainActivity activity;
    private ViewGroup content;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        // Runs the main-looper work posted during activity setup before any test makes its calls.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theBannerShowsOnceAtTheBottomUntilHidden() {
        activity.ShowBanner(1, "main");
        shadowOf(Looper.getMainLooper()).idle();
        // A second ShowBanner while one is already shown must not add another, which the count
        // below checks.
        activity.ShowBanner(1, "main");
        shadowOf(Looper.getMainLooper()).idle();
        View banner = null;
        int banners = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            // A banner is recognised by the title view in its layout.
            if (content.getChildAt(i).findViewById(R.id.peldera_adTitleTextView) != null) {
                banners++;
                banner = content.getChildAt(i);
            }
        }
        assertEquals(1, banners);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals("Advertiser fb_banner", text(banner, R.id.peldera_adTitleTextView));
        assertEquals("Install", text(banner, R.id.peldera_installBtn));
        activity.HideBanner();
        // HideBanner detaches the view from its parent.
        assertNull(banner.getParent());
    }

    @Test
    public void theNativeAdShowsInItsPlaceUntilHidden() {
        assertTrue(activity.HasNative("main"));
        // HasNative answered true, so there is a ready native adapter to fetch here.
        NativeAdAdapter adapter = (NativeAdAdapter) AdManager.getInstance().getReadyAdapter(AdManager.NATIVE, AdManager.MODE_ANY);
        activity.ShowNative(400, 300, 0, 0, "main");
        View shown = adapter.getNativeView();
        assertSame(content, shown.getParent());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) shown.getLayoutParams();
        // The view takes the adapter's design size and is centred: each margin is half of the
        // screen's spare room, with a tolerance of 1 for integer rounding.
        assertEquals(adapter.designWidth, params.width);
        assertEquals(adapter.designHeight, params.height);
        assertEquals((activity.screenWidth - params.width) / 2, params.leftMargin, 1);
        assertEquals((activity.screenHeight - params.height) / 2, params.topMargin, 1);
        assertEquals("Advertiser fb_native", text(shown, R.id.peldera_nativeAdTitle));
        assertEquals("An ad for placement fb_native", text(shown, R.id.peldera_nativeAdDesc));
        assertEquals("Install", text(shown, R.id.peldera_nativeAdCallToAction));
        // Showing records the place name on the adapter's ad entry.
        assertEquals("main", adapter.adData.page);
        activity.HideNative();
        assertNull(shown.getParent());
    }

    @Test
    public void theAppnextNativeAdShowsItsDownloadedImages() throws Exception {
        // Emptying the first native entry's adId and then running init and cacheAll makes the
        // ready native an AppnextNative, as the assert below confirms.
        AdConfigService.getInstance().allAdDatas.get(AdManager.NATIVE).get(0).adId = "";
        AdManager.getInstance().init();
        AdManager.getInstance().cacheAll();
        shadowOf(Looper.getMainLooper()).idle();
        NativeAdAdapter adapter = (NativeAdAdapter) AdManager.getInstance().getReadyAdapter(AdManager.NATIVE, AdManager.MODE_ANY);
        assertTrue(adapter instanceof AppnextNative);
        activity.ShowNative(400, 300, 0, 0, "main");
        View shown = adapter.getNativeView();
        assertEquals("App 1 of appnext_native", text(shown, R.id.peldera_nativeAdTitle));
        ImageView icon = shown.findViewById(R.id.peldera_nativeAdIcon);
        ImageView media = shown.findViewById(R.id.peldera_nativeAdMedia);
        // The icon and the media download separately, and the loop waits up to about five seconds
        // for both.
        for (int i = 0; i < 100 && (icon.getDrawable() == null || media.getDrawable() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(icon.getDrawable());
        assertNotNull(media.getDrawable());
    }

    /** The size and place that ShowNative(800, 400, ...) gives. */
    private int[] nativePlace() {
        // Offsets of 10 and 10 are passed, yet the margins the callers assert are exact centring
        // values.
        activity.ShowNative(800, 400, 10, 10, "main");
        // Reads the adapter created for the first native entry in the settings.
        NativeAdAdapter adapter = (NativeAdAdapter) AdManager.getInstance().getCreatedAdAdapter(
                AdConfigService.getInstance().allAdDatas.get(AdManager.NATIVE).get(0));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adapter.getNativeView().getLayoutParams();
        return new int[]{adapter.designWidth, adapter.designHeight, params.leftMargin, params.topMargin};
    }

    @Test
    @Config(qualifiers = "w1200dp-h540dp-land-xhdpi")
    public void onAWideScreenTheHeightScalesAndTheWidthFollowsAtFourToThree() {
        // At xhdpi, twice the dp size, w1200dp by h540dp gives 2400 by 1080 pixels.
        assertEquals(2400, activity.screenWidth);
        assertEquals(1080, activity.screenHeight);
        // The 400 height is kept and the width becomes 400 * 4 / 3 = 533. Centring then gives
        // margins of (2400 - 533) / 2 = 933 and (1080 - 400) / 2 = 340.
        assertEquals("[533, 400, 933, 340]", java.util.Arrays.toString(nativePlace()));
    }

    @Test
    @Config(qualifiers = "w960dp-h720dp-land-xhdpi")
    public void onATallScreenTheWidthScalesAndTheHeightFollowsAtFourToThree() {
        // At 1920 by 1440 pixels the 800 width is kept and the height becomes 800 * 3 / 4 = 600.
        // The margins are (1920 - 800) / 2 = 560 and (1440 - 600) / 2 = 420.
        assertEquals("[800, 600, 560, 420]", java.util.Arrays.toString(nativePlace()));
    }
}
