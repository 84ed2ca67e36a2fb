/*
 * Returns the task views' texts from the app's string resources through the application object in
 * AppStart.mApp, so Android picks the strings for the device's locale. Each call reads
 * AppStart.mApp, which must be set first.
 */
package com.peldera.stgm.task.manager;

import com.peldera.stgm.R;
import com.peldera.stgm.plugin.AppStart;

/**
 * The texts of the task views, in the player's language.
 */
public class TaskLanguageManager {
    private static final TaskLanguageManager instance = new TaskLanguageManager();

    /**
     * Holds no state; the single instance only groups the lookups.
     */
    public static TaskLanguageManager getInstance() {
        return instance;
    }

    public String matchRefreshLangMsg() {
        return AppStart.mApp.getString(R.string.peldera_task_refresh);
    }

    public String matchCopyLinkLangMsg() {
        return AppStart.mApp.getString(R.string.peldera_task_copy_link);
    }

    public String matchOpenByBrowserLangMsg() {
        return AppStart.mApp.getString(R.string.peldera_task_open_browser);
    }

    public String matchCopyMsgLang() {
        return AppStart.mApp.getString(R.string.peldera_task_copied);
    }

    public String matchEarnRewardsLang() {
        return AppStart.mApp.getString(R.string.peldera_task_earn_rewards);
    }

    public String matchCongratulationLang() {
        return AppStart.mApp.getString(R.string.peldera_task_congratulations);
    }

    public String matchGotItLang() {
        return AppStart.mApp.getString(R.string.peldera_task_got_it);
    }
}
