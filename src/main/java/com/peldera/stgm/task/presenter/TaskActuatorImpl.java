/*
 * Eager singleton that keeps one task actuator per location type, reading and writing it through
 * TaskDataImpl. updateTaskActuator reuses the query and save paths to swap the task held by an
 * existing actuator.
 */
package com.peldera.stgm.task.presenter;

import com.peldera.stgm.task.actuator.TaskActuator;
import com.peldera.stgm.task.bean.TaskBean;
import com.peldera.stgm.task.model.TaskDataImpl;
import com.peldera.stgm.utils.DLog;

/**
 * 任务执行器
 */
public class TaskActuatorImpl {

    private static final TaskActuatorImpl instance = new TaskActuatorImpl();

    private TaskActuatorImpl(){

    }

    public static TaskActuatorImpl getInstance() {
        return instance;
    }

    /**
     * query task actuator by locationType
     * @param locationType
     * @return
     */
    public TaskActuator queryTaskActuator(String locationType) {
        TaskActuator actuator = TaskDataImpl.getInstance().queryActuatorTask(locationType);
        return actuator;
    }

    /**
     * save task actuator by locationType
     * @param locationType
     * @param actuator
     */
    public void saveTaskActuator(final String locationType, final TaskActuator actuator) {
        // The task id is gathered only for the debug log. It stays empty when the actuator or its
        // task is null, and a null actuator is still passed on to be saved.
        String taskId = "";
        if (actuator != null) {
            TaskBean task = actuator.getTask();
            if (task != null) {
                taskId = task.getId();
            }
        }

        if (DLog.isDebug()) {
            DLog.d("TaskActuatorImpl saveTaskActuator, locationType:" + locationType + " taskId:" + taskId);
        }

        TaskDataImpl.getInstance().saveActuatorTask(locationType, actuator);
    }


    /**
     * set task to actuator by locationType
     * @param task
     * @param locationType
     */
    public void updateTaskActuator(TaskBean task, String locationType) {
        // Does nothing when no actuator is stored for this location type. Otherwise the task is
        // set and the same actuator is written back, so the stored copy carries the new task.
        TaskActuator actuator = queryTaskActuator(locationType);
        if (actuator != null) {
            actuator.setTask(task);
            TaskActuatorImpl.getInstance().saveTaskActuator(locationType, actuator);
        }
    }
}
