package com.peldera.stgm.task;

/**
 * Hears a task view appear on the screen and go.
 */
public interface TaskViewListener {
    void onShow();

    /**
     * Also heard when a newer pop window replaces this one.
     */
    void onClose();
}
