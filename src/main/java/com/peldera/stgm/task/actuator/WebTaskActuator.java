package com.peldera.stgm.task.actuator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.peldera.stgm.task.manager.TaskManager;
import com.peldera.stgm.task.presenter.TaskCheck;
import com.peldera.stgm.task.view.TaskBrowser;

/**
 * A web task: opens its page in the task browser; the task is done once the player has spent its
 * experience time there.
 */
public class WebTaskActuator extends TaskActuator {

    @Override
    public void execute(Activity activity) {
        activity.startActivity(new Intent(activity, TaskBrowser.class)
                .putExtra("webUrlKey", getTask().getTaskContent().url));
        TaskCheck.getInstance().markTaskExecute(getTask());
    }

    @Override
    public void checkTask(Context context) {
        // No condition of its own; completeTask ignores a task that is already completed or
        // rewarded.
        TaskManager.getInstance().completeTask(getTask());
    }
}
