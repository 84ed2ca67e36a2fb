package com.peldera.stgm.task.bean;

/**
 * What a task offers: its type ("app" or "web"), its texts, and the app or page it leads to.
 */
public class TaskContentBean {
    /**
     * Compared by TaskTools.isOfType; task lists use "all" to match any type.
     */
    public String taskType;
    public String title;
    public String desc;
    public String rule;
    public String button;
    /** The image of the "photo" style's native offer. */
    public String image;
    /** The app to install, for an app task. */
    public String targetPkgName;
    /** The store app that installs it. */
    public String appStore;
    /** The page to visit, for a web task. */
    public String url;
    /** "photo" or "default". */
    public String sdkNativeStyle;
    /** The game itself tells when the task is done. */
    public boolean verifyByApp;

    public String getTaskType() {
        return taskType;
    }

    public String getTargetPkgName() {
        return targetPkgName;
    }

    public String getAppStore() {
        return appStore;
    }

    public String getSdkNativeStyle() {
        return sdkNativeStyle;
    }
}
