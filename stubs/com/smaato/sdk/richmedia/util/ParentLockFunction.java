// Stand-in for the Smaato SDK core (not in this tree): the runtime twin of ManifestLockFunction,
// which asks whether a parent activity's orientation is locked at runtime.
package com.smaato.sdk.richmedia.util;

import android.app.Activity;

import com.smaato.sdk.core.util.fi.Function;

final class ParentLockFunction implements Function<Activity, Boolean> {
    private static final ParentLockFunction INSTANCE = new ParentLockFunction();

    static Function<Activity, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean apply(Activity parent) {
        return OrientationLockChecker.isLockedAtRuntime(parent);
    }
}
