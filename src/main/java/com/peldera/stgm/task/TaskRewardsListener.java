package com.peldera.stgm.task;

/**
 * The game's listener for the reward settings of the task offers.
 */
public interface TaskRewardsListener {
}
