/*
 * Abstract base of shared task filters, each of which returns true for a task that should be
 * filtered out and logs it in debug builds. Expiry, install and tactics checks go to
 * TaskFilterManager, while the weight check and the null and failure handling of filterFollowMax
 * are done here.
 */
package com.peldera.stgm.task.presenter;

import com.peldera.stgm.task.bean.TaskBean;
import com.peldera.stgm.task.bean.TaskPersonaBean;
import com.peldera.stgm.task.manager.TaskFilterManager;
import com.peldera.stgm.utils.DLog;

import java.util.ArrayList;

/**
 * 过滤逻辑基类
 *
 */
public abstract class TaskFilterBase {


    /**
     * 过滤任务
     *
     * @param mTask
     * @return
     */
    public boolean filterExpireTask(TaskBean mTask) {
        boolean filterExpireTask = TaskFilterManager.getInstance().filterExpireTask(mTask);

        if (DLog.isDebug() && filterExpireTask) {
            DLog.d("task filterExpireTask,taskId:" + mTask.getId());
        }

        return filterExpireTask;
    }

    /**
     * 过滤多余
     *
     * @param hasPendingTasks
     * @param followMaxTasks
     * @return
     */
    public ArrayList<TaskBean> filterFollowMax(ArrayList<TaskBean> hasPendingTasks, ArrayList<TaskBean> followMaxTasks) {
        // A null list is returned as null. If TaskFilterManager throws, the exception is printed
        // and the unfiltered followMaxTasks list comes back instead.
        if (followMaxTasks == null) {
            return followMaxTasks;
        }

        try {
            return TaskFilterManager.getInstance().filterFollowMax(hasPendingTasks, followMaxTasks);
        } catch (Exception e) {
            e.printStackTrace();
            return followMaxTasks;
        }
    }

    /**
     * 过滤安装应用检查
     *
     * @param mTask
     * @return
     */
    public boolean filterInstallApp(TaskBean mTask) {
        boolean filterInstallApp = TaskFilterManager.getInstance().filterInstallApp(mTask);

        if (DLog.isDebug() && filterInstallApp) {
            DLog.d("task filterInstallApp,taskId:" + mTask.getId());
        }

        return filterInstallApp;
    }

    /**
     * 过滤战术
     *
     * @param mTask
     * @param personaBean
     * @return
     */
    public boolean filterTactics(TaskBean mTask, TaskPersonaBean personaBean) {
        boolean filterTactics = TaskFilterManager.getInstance().filterTactics(mTask, personaBean);

        if (DLog.isDebug() && filterTactics) {
            DLog.d("task filterTactics,taskId:" + mTask.getId());
        }

        return filterTactics;
    }

    /**
     * 过滤权重
     *
     * @param mTask
     * @return
     */
    public boolean filterWeight(TaskBean mTask) {
        // Only a positive weight passes: a weight of 0 or -1 is filtered, and 1 is kept.
        boolean filterWeight = mTask.getWeight() <= 0;

        if (DLog.isDebug() && filterWeight) {
            DLog.d("task filterWeight,taskId:" + mTask.getId());
        }

        return filterWeight;
    }

}
