/*
 * A Supplier that, on each get, checks whether the held activity's parent has an orientation fixed
 * in its manifest.
 */
package com.smaato.sdk.richmedia.util;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.fi.Supplier;

final class ParentLockSupplier implements Supplier<Boolean> {

    private final Activity activity;

    private ParentLockSupplier(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    public static Supplier<Boolean> create(Activity activity) {
        return new ParentLockSupplier(activity);
    }

    @Override
    public Boolean get() {
        // Returns false for an activity that is not a child. Otherwise it runs the manifest check
        // on the parent, which may climb further.
        return OrientationLockChecker.isParentLocked(activity, ManifestLockFunction.getInstance());
    }

}
