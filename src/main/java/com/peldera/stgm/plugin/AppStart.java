package com.peldera.stgm.plugin;

import android.app.Application;
import android.os.Bundle;

public class AppStart {
    /**
     * Must be set before the task code runs; it is used without a null check.
     */
    public static Application mApp;
    /** Values the SDK keeps for the session, such as "geo_areacode". */
    public static final Bundle cache = new Bundle();
}
