package com.peldera.stgm.task;

import com.peldera.stgm.task.model.TaskDataImpl;
import com.peldera.stgm.task.presenter.TaskPresenterImpl;

/**
 * Queued by initData: the saved show task is cleared first, then the task presenter is
 * initialized.
 */
final class TaskAgent$1 implements Runnable {
    TaskAgent$1() {
    }

    @Override
    public void run() {
        TaskDataImpl.getInstance().saveShowTask(null);
        TaskPresenterImpl.getInstance().initTask();
    }
}
