package com.peldera.stgm.task.util;

/**
 * A task's state once it is done: completed, then rewarded. A task without a state is open.
 */
public enum TaskState {
    /**
     * Any state, either one, keeps the task from being offered or started again.
     */
    COMPLETED,
    REWARDED
}
