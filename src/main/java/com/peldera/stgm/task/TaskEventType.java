package com.peldera.stgm.task;

/**
 * The task events the game can report itself.
 */
public enum TaskEventType {
    /**
     * Reported by the game when it shows or closes its own task view.
     */
    SHOW,
    CLOSE
}
