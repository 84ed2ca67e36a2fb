/*
 * Writes each task event as one debug log line through DLog, using a single shared instance that
 * keeps no state. The public methods differ only in the event word and in whether a place is
 * added.
 */
package com.peldera.stgm.task.model;

import com.peldera.stgm.task.bean.TaskBean;
import com.peldera.stgm.utils.DLog;

/**
 * The task events, logged.
 */
public class TaskStatistics {
    private static final TaskStatistics instance = new TaskStatistics();

    public static TaskStatistics getInstance() {
        return instance;
    }

    private void event(String event, TaskBean task, String location) {
        // Example: event "show", a task with id t1 and place "main" give "task event show t1
        // main". A null task prints "null", and a null place adds nothing.
        DLog.d("task event " + event + " " + (task == null ? null : task.getId()) + (location == null ? "" : " " + location));
    }

    public void singleTaskShow(TaskBean task, String location) {
        event("show", task, location);
    }

    public void close(TaskBean task, String location) {
        event("close", task, location);
    }

    public void install(TaskBean task) {
        event("install", task, null);
    }

    public void running(TaskBean task) {
        event("running", task, null);
    }

    public void gameWindowEvent(String event) {
        DLog.d("task window event " + event);
    }
}
