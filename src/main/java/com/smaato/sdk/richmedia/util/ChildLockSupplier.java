/*
 * A Supplier that asks on each get whether the held activity's parent is orientation locked,
 * judged by ParentLockFunction.
 */
package com.smaato.sdk.richmedia.util;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.fi.Supplier;

final class ChildLockSupplier implements Supplier<Boolean> {

    private final Activity activity;

    private ChildLockSupplier(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    public static Supplier<Boolean> create(Activity activity) {
        return new ChildLockSupplier(activity);
    }

    @Override
    public Boolean get() {
        // OrientationLockChecker.isParentLocked returns false straight away when the activity has
        // no parent.
        return OrientationLockChecker.isParentLocked(activity, ParentLockFunction.getInstance());
    }

}
