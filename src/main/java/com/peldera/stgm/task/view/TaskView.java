package com.peldera.stgm.task.view;

/**
 * A view that shows a task offer.
 */
public interface TaskView {
    /**
     * Takes no task, so an implementation reads what it should show on its own.
     */
    void showTask();
}
