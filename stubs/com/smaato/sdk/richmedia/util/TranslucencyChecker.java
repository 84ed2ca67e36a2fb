// Stand-in for the Smaato SDK core (not in this tree): whether an activity's theme is translucent.
package com.smaato.sdk.richmedia.util;

import android.app.Activity;
import android.content.res.TypedArray;

final class TranslucencyChecker {

    static boolean isTranslucent(Activity activity) {
        TypedArray attributes = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        boolean translucent = attributes.getBoolean(0, false);
        attributes.recycle();
        return translucent;
    }
}
