package com.peldera.stgm.task.actuator;

import com.peldera.stgm.task.bean.TaskBean;
import com.peldera.stgm.task.util.TaskTools;

public class TaskActuatorFactory {

    /** The actuator of the task's type, holding the task; null for a type without one. */
    public static TaskActuator getTaskActuator(TaskBean task) {
        TaskActuator actuator = null;
        // If a task matches both checks, the app check wins.
        if (TaskTools.isAppTask(task)) {
            actuator = new AppTaskActuator();
        } else if (TaskTools.isOfType(task, "web")) {
            actuator = new WebTaskActuator();
        }
        if (actuator != null) {
            actuator.setTask(task);
        }
        return actuator;
    }
}
