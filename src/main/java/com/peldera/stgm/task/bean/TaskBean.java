/*
 * Holds one task offer as parsed from the settings, together with the state that the task views
 * set while the task is shown and run. Its fields are public, and other classes, such as the
 * filters, read expireTime and tactics directly.
 */
package com.peldera.stgm.task.bean;

import com.peldera.stgm.task.util.TaskState;

import java.util.ArrayList;

/**
 * One task offer of the settings, with its state while the player does it.
 */
public class TaskBean {
    /**
     * The store compares ids with equals to find and replace a task, so every offer needs a
     * non-null id.
     */
    public String id;
    public int weight;
    /** When the offer ends, in milliseconds since 1970; 0: never. */
    public long expireTime;
    /** The countries the offer is for; empty: all. */
    public ArrayList<String> tactics = new ArrayList<String>();
    public TaskContentBean taskContent;
    public ArrayList<TaskBranchBean> branches = new ArrayList<TaskBranchBean>();

    /**
     * The place where the task was last shown, such as sdk_inter, sdk_banner or sdk_native.
     */
    public String showLocationType;
    public String enterType;
    /**
     * Set when a tap on the banner opened this task in a pop window.
     */
    public boolean bannerPopWindow;
    public boolean statisticRunning;
    public long startTaskTime;
    public long closeTaskTime;
    /**
     * Null while the task is open. TaskManager moves it to COMPLETED, then to REWARDED, and
     * openTasks offers only tasks whose state is null.
     */
    public TaskState taskState;

    public String getId() {
        return id;
    }

    public int getWeight() {
        return weight;
    }

    public TaskContentBean getTaskContent() {
        return taskContent;
    }

    public String getShowLocationType() {
        return showLocationType;
    }

    public void setShowLocationType(String showLocationType) {
        this.showLocationType = showLocationType;
    }

    public void setEnterType(String enterType) {
        this.enterType = enterType;
    }

    public void setBannerPopWindow(boolean bannerPopWindow) {
        this.bannerPopWindow = bannerPopWindow;
    }

    public void setStatisticRunning(boolean statisticRunning) {
        this.statisticRunning = statisticRunning;
    }

    public long getStartTaskTime() {
        return startTaskTime;
    }

    public void setStartTaskTime(long startTaskTime) {
        this.startTaskTime = startTaskTime;
    }

    public void setCloseTaskTime(long closeTaskTime) {
        this.closeTaskTime = closeTaskTime;
    }

    public TaskState getTaskState() {
        return taskState;
    }

    public void setTaskState(TaskState taskState) {
        this.taskState = taskState;
    }
}
