package com.peldera.stgm;

/**
 * The game's name for the task system's listener, so the game's listener reaches the task system
 * as it is.
 */
public interface TaskActiveListener extends com.peldera.stgm.plugin.TaskActiveListener {
}
