package com.peldera.stgm.task.manager;

import com.peldera.stgm.task.bean.TaskBean;
import com.peldera.stgm.task.bean.TaskControlBean;
import com.peldera.stgm.task.bean.TaskPersonaBean;
import com.peldera.stgm.task.model.TaskDataImpl;
import com.peldera.stgm.task.util.TaskTools;

import java.util.ArrayList;

/**
 * The rules that keep a task from being offered; each answers true to drop it.
 */
public class TaskFilterManager {
    private static final TaskFilterManager instance = new TaskFilterManager();

    public static TaskFilterManager getInstance() {
        return instance;
    }

    /** The offer has ended. */
    public boolean filterExpireTask(TaskBean task) {
        // An expire time of 0 or less never ends; the check uses the device clock.
        return task.expireTime > 0 && System.currentTimeMillis() > task.expireTime;
    }

    /** The app of an app task is installed already. */
    public boolean filterInstallApp(TaskBean task) {
        return TaskTools.isAppTask(task) && TaskTools.isInstall(task);
    }

    /** The offer is for other countries than the player's. */
    public boolean filterTactics(TaskBean task, TaskPersonaBean persona) {
        // An empty list matches every country; otherwise the player's country must be in it.
        return !task.tactics.isEmpty() && !task.tactics.contains(persona.country);
    }

    /** No new task is offered while the player follows as many as the settings allow. */
    public ArrayList<TaskBean> filterFollowMax(ArrayList<TaskBean> hasPendingTasks, ArrayList<TaskBean> followMaxTasks) {
        TaskControlBean control = TaskDataImpl.getInstance().queryTaskControlMsg();
        // At the limit nothing new is offered: with 3 pending and a followMax of 3 the list is
        // empty; a followMax of 0 turns the limit off.
        if (control.followMax > 0 && hasPendingTasks.size() >= control.followMax) {
            return new ArrayList<TaskBean>();
        }
        return followMaxTasks;
    }
}
