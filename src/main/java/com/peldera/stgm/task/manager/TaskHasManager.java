package com.peldera.stgm.task.manager;

/**
 * When the game started, and whether the offers wait before they show.
 */
public class TaskHasManager {
    private static final TaskHasManager instance = new TaskHasManager();

    private boolean outDelay;
    private long startAppTime;

    public static TaskHasManager getInstance() {
        return instance;
    }

    public void setOutDelay(boolean outDelay) {
        this.outDelay = outDelay;
    }

    public void setStartAppTime(long startAppTime) {
        this.startAppTime = startAppTime;
    }
}
