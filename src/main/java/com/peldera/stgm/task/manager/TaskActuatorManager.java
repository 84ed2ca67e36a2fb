package com.peldera.stgm.task.manager;

/**
 * Which task the player is doing, from where.
 */
public class TaskActuatorManager {
    /**
     * The flags are not synchronized, so set and read them on the main thread.
     */
    private static final TaskActuatorManager instance = new TaskActuatorManager();

    private boolean showDetailIng;
    /**
     * Set when the banner is tapped, before its pop window opens.
     */
    private boolean showBannerRule;
    private boolean executeSingleTask;
    private boolean executeNativeSingleTask;

    public static TaskActuatorManager getInstance() {
        return instance;
    }

    public boolean isShowDetailIng() {
        return showDetailIng;
    }

    public void setShowDetailIng(boolean showDetailIng) {
        this.showDetailIng = showDetailIng;
    }

    /** The banner's offer is open in its pop window. */
    public boolean isShowBannerRule() {
        return showBannerRule;
    }

    public void setShowBannerRule(boolean showBannerRule) {
        this.showBannerRule = showBannerRule;
    }

    /** A task started from a pop window is running. */
    public boolean isExecuteSingleTask() {
        return executeSingleTask;
    }

    public void setExecuteSingleTask(boolean executeSingleTask) {
        this.executeSingleTask = executeSingleTask;
    }

    /** A task started from the native view is running. */
    public boolean isExecuteNativeSingleTask() {
        return executeNativeSingleTask;
    }

    public void setExecuteNativeSingleTask(boolean executeNativeSingleTask) {
        this.executeNativeSingleTask = executeNativeSingleTask;
    }
}
