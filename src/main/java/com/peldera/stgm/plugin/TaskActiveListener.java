package com.peldera.stgm.plugin;

import android.content.Context;

/**
 * Hears the rewards of completed tasks.
 */
public interface TaskActiveListener {
    /**
     * Called once for each rewarded task, with its coin count.
     */
    void onReward(Context context, int reward);
}
