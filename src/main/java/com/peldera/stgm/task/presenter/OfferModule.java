/*
 * Starts a stored task by id. It settles the place the task shows in, then reuses the actuator
 * cached for that place if it already holds this task, or makes and caches a new one. It then sets
 * the matching single-task flag, stamps the start time and runs the actuator. Unknown tasks, and
 * tasks that already have a state, are ignored.
 */
package com.peldera.stgm.task.presenter;

import android.app.Activity;

import com.peldera.stgm.task.actuator.TaskActuator;
import com.peldera.stgm.task.actuator.TaskActuatorFactory;
import com.peldera.stgm.task.bean.TaskBean;
import com.peldera.stgm.task.manager.ITaskManger;
import com.peldera.stgm.task.manager.TaskActuatorManager;
import com.peldera.stgm.task.model.TaskDataImpl;

/**
 * Starts a task: its place's actuator runs it.
 */
public class OfferModule {

    public static void executeTask(Activity activity, String taskId, String page) {
        TaskBean task = TaskDataImpl.getInstance().queryTaskList(taskId);
        // A task that already has a state is not started again.
        if (task == null || task.getTaskState() != null) {
            return;
        }
        // The first place a task is started from sticks; later calls with another page keep it.
        if (task.getShowLocationType() == null) {
            task.setShowLocationType(page);
        }
        String location = task.getShowLocationType();
        TaskActuator actuator = TaskActuatorImpl.getInstance().queryTaskActuator(location);
        // The cached actuator is replaced when it is missing, holds no task, or holds a different
        // task.
        if (actuator == null || actuator.getTask() == null || !taskId.equals(actuator.getTask().getId())) {
            actuator = TaskActuatorFactory.getTaskActuator(task);
            TaskActuatorImpl.getInstance().saveTaskActuator(location, actuator);
        }
        // When the factory gives no actuator for the task, nothing is flagged or run.
        if (actuator == null) {
            return;
        }
        if ("sdk_native".equals(location)) {
            TaskActuatorManager.getInstance().setExecuteNativeSingleTask(true);
        } else {
            TaskActuatorManager.getInstance().setExecuteSingleTask(true);
        }
        ITaskManger.getInstance().setExecuteInterstitial("sdk_inter".equals(location));
        actuator.setTask(task);
        // Stamped before execute; loadTask in TaskPresenterImpl treats a task whose start time is
        // above zero as started.
        task.setStartTaskTime(System.currentTimeMillis());
        actuator.execute(activity);
    }
}
