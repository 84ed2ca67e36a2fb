package com.smaato.sdk.richmedia.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

public final class ActivityUtils {

    // True unless the activity declares that it handles both orientation and screen size changes itself.
    public static boolean isRecreatedOnConfigChange(@NonNull Activity activity) {
        // The activity is looked up under its own class name, so a subclass must be declared in
        // the manifest itself.
        final ActivityInfo activityInfo;
        try {
            activityInfo = activity.getPackageManager().getActivityInfo(new ComponentName(activity, activity.getClass()), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // If the activity cannot be resolved, it is assumed to be recreated.
            return true;
        }
        final int configChanges = activityInfo.configChanges;
        // Both flags must be declared. Handling orientation without screen size still counts as
        // recreated.
        return (configChanges & ActivityInfo.CONFIG_ORIENTATION) == 0
                || (configChanges & ActivityInfo.CONFIG_SCREEN_SIZE) == 0;
    }

    // A translucent Activity counts as orientation locked, as does one whose orientation is fixed in the manifest.
    public static boolean isOrientationLocked(@NonNull Activity activity) {
        // The manifest is only queried when the activity is not translucent.
        return TranslucencyChecker.isTranslucent(activity) || OrientationLockChecker.isLockedByManifest(activity);
    }
}
