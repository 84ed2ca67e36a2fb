/*
 * Keeps each task that none of the inherited expiry, install, tactics and weight checks rejects.
 * filterFollowMax then trims that list against the tasks already started.
 */
package com.peldera.stgm.task.presenter;

import com.peldera.stgm.task.bean.TaskBean;
import com.peldera.stgm.task.bean.TaskPersonaBean;

import java.util.ArrayList;

/**
 * Picks from today's open tasks those that may be offered to the player.
 */
public class TaskFilter extends TaskFilterBase {

    public ArrayList<TaskBean> filter(ArrayList<TaskBean> tasks, ArrayList<TaskBean> pendingTasks, TaskPersonaBean persona) {
        ArrayList<TaskBean> offered = new ArrayList<TaskBean>();
        for (TaskBean task : tasks) {
            // The checks run in this order and stop at the first one that returns true, so later
            // checks are never called for a rejected task.
            if (!filterExpireTask(task) && !filterInstallApp(task) && !filterTactics(task, persona) && !filterWeight(task)) {
                offered.add(task);
            }
        }
        return filterFollowMax(pendingTasks, offered);
    }
}
