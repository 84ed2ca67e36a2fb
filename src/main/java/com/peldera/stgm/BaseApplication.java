package com.peldera.stgm;

import android.app.Application;

import com.peldera.stgm.plugin.AppStart;
import com.peldera.stgm.plugin.Constant;

import java.io.File;

/**
 * The game's application base: makes the application and the SDK's resource folder known to the
 * SDK.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: the screen sizes and the settings read both go through this application.
        AppStart.mApp = this;
        File dir = new File(getFilesDir(), "peldera");
        // mkdirs returns false when the folder already exists; the result is not needed, so it is
        // ignored.
        dir.mkdirs();
        // The trailing slash lets callers append a file name directly.
        Constant.publicResourceDir = dir.getAbsolutePath() + "/";
    }
}
