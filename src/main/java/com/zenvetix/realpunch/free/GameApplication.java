/*
 * Extends the base application so that MultiDex is installed in attachBaseContext, after the
 * superclass has attached the context.
 */
package com.zenvetix.realpunch.free;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.peldera.stgm.BaseApplication;

public class GameApplication extends BaseApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
