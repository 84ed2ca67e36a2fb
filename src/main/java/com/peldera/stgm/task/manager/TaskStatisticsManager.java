package com.peldera.stgm.task.manager;

import com.peldera.stgm.utils.DLog;

/**
 * Task type ids, and the count of native views closed.
 */
public class TaskStatisticsManager {
    private static final String[] TASK_TYPES = {"all", "app", "web", "share"};
    private static final TaskStatisticsManager instance = new TaskStatisticsManager();

    private int viewCloses;

    public static TaskStatisticsManager getInstance() {
        return instance;
    }

    /** 0 "all", 1 "app", 2 "web", 3 "share"; any other id: "all". */
    public String getTaskType(int taskTypeId) {
        // Ids past the table, negative ones included, fall back to "all", just like id 0.
        return taskTypeId > 0 && taskTypeId < TASK_TYPES.length ? TASK_TYPES[taskTypeId] : TASK_TYPES[0];
    }

    public void countViewClose() {
        // The count lives only in this instance and starts at zero with each process; each close
        // logs the running total.
        viewCloses++;
        DLog.d("task native view closes: " + viewCloses);
    }
}
