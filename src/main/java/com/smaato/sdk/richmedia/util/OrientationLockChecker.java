/*
 * Decides whether an activity's orientation is locked, either from its manifest entry or from its
 * requested orientation at runtime. Both paths pass one orientation value to a version-dependent
 * switch. Fixed orientations count as locked, SCREEN_ORIENTATION_BEHIND defers to the parent, and
 * any other value is unlocked. The parent question is a lazy Supplier that is evaluated only for
 * BEHIND. The manifest path climbs parents through ParentLockSupplier and ManifestLockFunction.
 */
package com.smaato.sdk.richmedia.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.core.util.fi.Supplier;

final class OrientationLockChecker {

    static boolean isLockedByManifest(@NonNull Activity activity) {
        final ActivityInfo activityInfo;
        try {
            activityInfo = activity.getPackageManager().getActivityInfo(new ComponentName(activity, activity.getClass()), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // We should never end up here because we always query for Activity info
            // which should be defined in manifest
            return true;
        }
        // Example: a child declaring BEHIND whose parent declares PORTRAIT reaches the BEHIND
        // case, then isParentLocked, then the parent's manifest check, which returns true.
        return isOrientationLocked(activityInfo.screenOrientation, ParentLockSupplier.create(activity));
    }

    static boolean isLockedAtRuntime(@NonNull Activity activity) {
        // The runtime path checks the requested orientation but asks about the parent through
        // ChildLockSupplier and ParentLockFunction.
        return isOrientationLocked(activity.getRequestedOrientation(), ChildLockSupplier.create(activity));
    }

    private static boolean isOrientationLocked(int manifestValue, @NonNull Supplier<Boolean> isParentLocked) {
        // From API 18 the modern switch also recognises the user and locked constants, which the
        // legacy switch would treat as unlocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return isLockedModern(manifestValue, isParentLocked);
        } else {
            return isLockedLegacy(manifestValue, isParentLocked);
        }
    }

    @SuppressLint("SwitchIntDef")
    private static boolean isLockedLegacy(int manifestValue, @NonNull Supplier<Boolean> isParentLocked) {
        switch (manifestValue) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_NOSENSOR:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                return true;
            // Only this case evaluates the supplier, so no parent lookup happens for other values.
            case ActivityInfo.SCREEN_ORIENTATION_BEHIND:
                return isParentLocked.get();
            default:
                return false;
        }
    }

    @RequiresApi(api = android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
    @SuppressLint("SwitchIntDef")
    private static boolean isLockedModern(int manifestValue, @NonNull Supplier<Boolean> isParentLocked) {
        switch (manifestValue) {
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_LOCKED:
                return true;
            default:
                // Anything not added at API 18 falls through to the legacy rules, so both switches
                // agree on the older constants.
                return isLockedLegacy(manifestValue, isParentLocked);
        }
    }

    static boolean isParentLocked(@NonNull Activity activity, @NonNull Function<android.app.Activity, Boolean> isParentLocked) {
        // An activity that is not a child has no parent to follow it, so it is reported unlocked.
        if (!activity.isChild()) {
            return false;
        }
        return isParentLocked.apply(activity.getParent());
    }
}
