// Stand-in for the Smaato SDK core (not in this tree): takes a view out of its parent.
package com.smaato.sdk.core.util;

import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {

    public static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
