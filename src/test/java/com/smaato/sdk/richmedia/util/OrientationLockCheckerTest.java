/*
 * Checks how OrientationLockChecker decides that an activity's orientation is locked, both from
 * the screenOrientation declared in the manifest and from what the activity requests at runtime. A
 * helper registers the Screen activity with a chosen declared orientation in Robolectric's package
 * manager and then starts it.
 */
package com.smaato.sdk.richmedia.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrientationLockCheckerTest {

    /**
     * Public and static so that Robolectric can create it from its class.
     */
    public static class Screen extends Activity {
    }

    private static Activity declared(int screenOrientation) {
        ActivityInfo info = new ActivityInfo();
        info.name = Screen.class.getName();
        info.packageName = RuntimeEnvironment.getApplication().getPackageName();
        info.screenOrientation = screenOrientation;
        // addOrUpdateActivity replaces the earlier entry, so a second call to declared within one
        // test starts the activity with the new orientation.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(info);
        return Robolectric.buildActivity(Screen.class).setup().get();
    }

    @Test
    public void aLandscapeManifestLocksAndAnUnspecifiedOneLeavesTheActivityFree() {
        assertTrue(OrientationLockChecker.isLockedByManifest(declared(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)));
        Activity free = declared(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        assertFalse(OrientationLockChecker.isLockedByManifest(free));
        // ActivityUtils.isOrientationLocked agrees for an activity that is declared unspecified
        // and has requested nothing at runtime.
        assertFalse(ActivityUtils.isOrientationLocked(free));
    }

    @Test
    public void aRuntimeRequestLocksTheActivityUntilItAsksForTheSensorAgain() {
        Activity activity = declared(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A requested portrait orientation counts as a runtime lock even though the manifest
        // leaves the orientation unspecified.
        assertTrue(OrientationLockChecker.isLockedAtRuntime(activity));
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        // Asking for SENSOR again releases the lock.
        assertFalse(OrientationLockChecker.isLockedAtRuntime(activity));
    }
}
