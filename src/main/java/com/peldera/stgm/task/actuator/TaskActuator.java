package com.peldera.stgm.task.actuator;

import android.app.Activity;
import android.content.Context;

import com.peldera.stgm.task.bean.TaskBean;

/**
 * Runs a task of one type: starts it, and checks whether it is done.
 */
public abstract class TaskActuator {
    /**
     * Set by TaskActuatorFactory right after creation; null until then.
     */
    private TaskBean task;

    public void setTask(TaskBean task) {
        this.task = task;
    }

    public TaskBean getTask() {
        return task;
    }

    /** Takes the player to the task. */
    public abstract void execute(Activity activity);

    /** Completes the task when its condition holds. */
    public abstract void checkTask(Context context);
}
