/*
 * A stateless shared Function that reports whether an activity's manifest fixes its orientation.
 * It lets the parent lookup reuse the manifest check.
 */
package com.smaato.sdk.richmedia.util;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.fi.Function;

final class ManifestLockFunction implements Function<android.app.Activity, Boolean> {

    private static final ManifestLockFunction INSTANCE = new ManifestLockFunction();

    private ManifestLockFunction() {
    }

    @NonNull
    public static Function<android.app.Activity, Boolean> getInstance() {
        return INSTANCE;
    }

    @NonNull
    @Override
    public Boolean apply(android.app.Activity parent) {
        // Feeds back into isLockedByManifest, which can recurse up the parent chain through
        // ParentLockSupplier.
        return OrientationLockChecker.isLockedByManifest(parent);
    }

}
