package com.peldera.stgm.task.model;

import com.peldera.stgm.task.actuator.TaskActuator;
import com.peldera.stgm.task.bean.TaskBean;
import com.peldera.stgm.task.bean.TaskControlBean;
import com.peldera.stgm.task.manager.TaskParseManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The task store: the settings' offers as today's tasks with their states, the task shown, the
 * task whose time runs, the app task waiting for its install, and each place's actuator.
 */
public class TaskDataImpl {
    private static final TaskDataImpl instance = new TaskDataImpl();

    private TaskControlBean control;
    private final ArrayList<TaskBean> todayTasks = new ArrayList<TaskBean>();
    private final HashMap<String, TaskActuator> actuators = new HashMap<String, TaskActuator>();
    private TaskBean showTask;
    private TaskBean executeTask;
    private TaskBean installTask;

    public static TaskDataImpl getInstance() {
        return instance;
    }

    /** The settings of the task offers, parsed anew when the settings are new. */
    public TaskControlBean queryTaskControlMsg() {
        // The parse runs before the lock is taken; control is read under the lock afterwards.
        TaskParseManager.getInstance().parseTaskControlMsg();
        synchronized (this) {
            return control;
        }
    }

    /** New settings: the store starts anew with their offers. */
    public synchronized void saveTaskControlMsg(TaskControlBean taskControl) {
        control = taskControl;
        // Clearing today's tasks first means updateTodayTask finds no old state, so every task
        // starts again from its offer.
        todayTasks.clear();
        actuators.clear();
        showTask = executeTask = installTask = null;
        updateTodayTask();
    }

    /** Today's tasks: the offers that have not ended, each keeping its state. */
    public synchronized void updateTodayTask() {
        ArrayList<TaskBean> today = new ArrayList<TaskBean>();
        // Without settings, today's list ends up empty.
        for (TaskBean offer : control == null ? new ArrayList<TaskBean>() : control.tasks) {
            // A task already held with this id keeps its state in place of the fresh offer.
            TaskBean task = queryTaskList(offer.getId());
            // An expireTime of 0 or less means the offer never ends; an offer ending exactly now
            // still counts.
            if (offer.expireTime <= 0 || System.currentTimeMillis() <= offer.expireTime) {
                today.add(task != null ? task : offer);
            }
        }
        // The list is swapped whole, so an expired task drops out along with its state.
        todayTasks.clear();
        todayTasks.addAll(today);
    }

    /**
     * Replaces every entry with the task's id; a task not in today's list is not added.
     */
    public synchronized void updateTodayTask(TaskBean task) {
        for (int i = 0; i < todayTasks.size(); i++) {
            if (todayTasks.get(i).getId().equals(task.getId())) {
                todayTasks.set(i, task);
            }
        }
    }

    public synchronized ArrayList<TaskBean> queryTodayTasks() {
        // A copy, so callers can walk it while the store changes.
        return new ArrayList<TaskBean>(todayTasks);
    }

    /**
     * The first task with the id, or null. Every task in the list must have a non-null id.
     */
    public synchronized TaskBean queryTaskList(String taskId) {
        for (TaskBean task : todayTasks) {
            if (task.getId().equals(taskId)) {
                return task;
            }
        }
        return null;
    }

    /** The type of task the place shows: 0 any. */
    public int getShowTaskType(String locationType) {
        TaskControlBean taskControl = queryTaskControlMsg();
        return taskControl == null ? 0 : taskControl.showTaskType;
    }

    public synchronized TaskBean queryShowTask() {
        return showTask;
    }

    public synchronized void saveShowTask(TaskBean task) {
        showTask = task;
    }

    public synchronized void updateShowTask(TaskBean task) {
        // Only a newer copy of the task already shown replaces it; any other task leaves it as it
        // is.
        if (showTask != null && showTask.getId().equals(task.getId())) {
            showTask = task;
        }
    }

    public synchronized TaskBean queryExecuteTask() {
        return executeTask;
    }

    public synchronized void saveExecuteTask(TaskBean task) {
        executeTask = task;
    }

    public synchronized TaskBean getInstallTask() {
        return installTask;
    }

    public synchronized void saveInstallTask(TaskBean task) {
        installTask = task;
    }

    public synchronized TaskActuator queryActuatorTask(String locationType) {
        return actuators.get(locationType);
    }

    public synchronized void saveActuatorTask(String locationType, TaskActuator actuator) {
        actuators.put(locationType, actuator);
    }
}
