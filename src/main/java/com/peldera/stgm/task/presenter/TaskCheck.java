/*
 * Tracks the one branch task currently being experienced and rewards it once its experience time
 * has passed. markTaskExecute either completes a task at once or stores it as the execute task and
 * posts a timer of experienceTime seconds. When the timer fires, checkExecuteTask hands the stored
 * task to its actuator. checkTaskExperienceTime takes and clears the stored task, copies its start
 * time onto the actuator's shown task, and completes it if the time is up. Every exit path of that
 * check clears the timer and the stored task. checkHasInstallTask separately reports a pending
 * install and clears it.
 */
package com.peldera.stgm.task.presenter;

import android.os.Handler;

import com.peldera.stgm.plugin.AppStart;
import com.peldera.stgm.task.actuator.TaskActuator;
import com.peldera.stgm.task.bean.TaskBean;
import com.peldera.stgm.task.bean.TaskBranchBean;
import com.peldera.stgm.task.bean.TaskContentBean;
import com.peldera.stgm.task.manager.ITaskManger;
import com.peldera.stgm.task.manager.TaskManager;
import com.peldera.stgm.task.model.TaskDataImpl;
import com.peldera.stgm.task.model.TaskStatistics;
import com.peldera.stgm.task.util.TaskState;
import com.peldera.stgm.task.util.TaskTools;
import com.peldera.stgm.utils.DLog;

/**
 * 打开分支任务，关闭分支任务，并记录时间
 */
public class TaskCheck {

    private static final TaskCheck instance = new TaskCheck();
    /**
     * The no-argument Handler binds to the looper of the thread that first touches this class.
     * checkRunnable is posted on it by markTaskExecute and removed by cancelExecuteCheck.
     */
    private final Handler handler = new Handler();
    private final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            checkExecuteTask();
        }
    };

    private TaskCheck() {
    }

    /**
     * Runs when the timer fires. It does nothing if the execute task was already cleared;
     * otherwise it puts the stored task back on its location's actuator and lets the actuator
     * check it with the application context.
     */
    final void checkExecuteTask() {
        TaskBean executeTask = TaskDataImpl.getInstance().queryExecuteTask();
        if (executeTask == null) {
            return;
        }

        if (DLog.isDebug()) {
            DLog.d("arrival experience time!");
        }

        String locationType = executeTask.getShowLocationType();
        TaskActuator actuator = TaskActuatorImpl.getInstance().queryTaskActuator(locationType);
        if (actuator != null) {
            actuator.setTask(executeTask);
            actuator.checkTask(AppStart.mApp);
        }
    }

    /**
     * 关闭分支任务
     *
     * @param mTask
     */
    private void closeTask(TaskBean mTask) {
        // Marks the shown task completed now, then writes it to both today's task store and the
        // showing store, so later reads of either see the closed state.
        mTask.setCloseTaskTime(System.currentTimeMillis());
        mTask.setTaskState(TaskState.COMPLETED);

        // 更新今日任务
        TaskDataImpl.getInstance().updateTodayTask(mTask);

        // 更新展示中数据
        TaskDataImpl.getInstance().updateShowTask(mTask);
    }

    /**
     * 同步分享时间
     *
     * @param saved
     * @param mTask
     */
    private void syncShareBranchTime(TaskBean saved, TaskBean mTask) {
        if (saved == null) {
            return;
        }

        TaskContentBean taskContentBean = saved.getTaskContent();
        if (taskContentBean == null) {
            return;
        }

        String taskType = taskContentBean.getTaskType();
        // Only share tasks copy the stored branch's experience time onto the current branch of the
        // shown task. Other types, or a missing branch on either side, leave the shown task
        // unchanged.
        if ("share".equals(taskType)) {
            TaskBranchBean currentBranch = TaskTools.getCurrentTaskBranch(mTask);
            TaskBranchBean savedBranch = TaskTools.getCurrentTaskBranch(saved);
            if (savedBranch != null) {
                long savedTime = savedBranch.getExperienceTime();
                if (currentBranch != null) {
                    currentBranch.setExperienceTime(savedTime);
                }
            }
        }
    }


    /**
     * 校验分支任务体验时间是否到了
     *
     * @param mTask
     * @param mBranch
     */
    private boolean isExperienceTimeUp(TaskBean mTask, TaskBranchBean mBranch) {
        long currentTime = System.currentTimeMillis();
        long startTaskTime = mTask.getStartTaskTime();
        long experienceTime = mBranch.getExperienceTime();// 体验分支所需
        // Zero or negative experience time means close at once: the result is true unless the task
        // is already COMPLETED, which keeps a finished task from being handled twice.
        if (experienceTime <= 0) {// 立即关闭
            return !TaskState.COMPLETED.equals(mTask.getTaskState());
        }
        // Elapsed time is turned into whole seconds to compare with experienceTime, which is also
        // in seconds. For example, a start 45 000 ms ago gives 45; with an experienceTime of 60
        // the result is false, and at 60 or more it is true.
        long intervalTime = (currentTime - startTaskTime) / 1000;

        if (DLog.isDebug()) {
            DLog.d("checkTaskExperienceTime, intervalTime:" + intervalTime
                    + " experienceTime:" + experienceTime + " taskId:" + mTask.getId());
        }

        // 体验时间未到时，继续等待
        if (intervalTime < experienceTime) {
            return false;
        }
        return true;
    }


    private TaskBean takeExecuteTask() {
        // 这里记录大任务，因为可能会被大任务删除分支
        TaskBean saved = TaskDataImpl.getInstance().queryExecuteTask();
        if (saved == null) {
            return null;
        }

        if (DLog.isDebug()) {
            DLog.d("startTaskTime:" + saved.getStartTaskTime());
        }

        // 删除缓存的分支任务
        TaskDataImpl.getInstance().saveExecuteTask(null);
        // 获取展示的任务对象
        String locationType = saved.getShowLocationType();
        // The stored copy is cleared before the lookup, so a failed lookup still leaves nothing
        // stored. The actuator's task is the shown object, and it receives the stored start time
        // (and, for share tasks, the branch time) so the check works on the task the user sees.
        TaskActuator actuator = TaskActuatorImpl.getInstance().queryTaskActuator(locationType);
        if (actuator != null) {
            TaskBean mTask = actuator.getTask();
            if (mTask != null) {
                mTask.setStartTaskTime(saved.getStartTaskTime());
            }
            if (mTask != null) {
                syncShareBranchTime(saved, mTask);
            }
            return mTask;
        }

        return null;
    }

    private void cancelExecuteCheck() {
        handler.removeCallbacks(checkRunnable);
        TaskDataImpl.getInstance().saveExecuteTask(null);
    }

    public static TaskCheck getInstance() {
        return instance;
    }

    /**
     * 检查安装任务统计
     */
    public void checkHasInstallTask() {
        // The pending install task is cleared on both paths. The install is counted only if the
        // app is still installed, so each pending install is reported at most once.
        TaskBean installTask = TaskDataImpl.getInstance().getInstallTask();
        if (installTask == null) {
            return;
        }

        // 卸载应用
        if (!TaskTools.isInstall(installTask)) {
            TaskDataImpl.getInstance().saveInstallTask(null);
            return;
        }

        // 统计安装
        TaskStatistics.getInstance().install(installTask);
        TaskDataImpl.getInstance().saveInstallTask(null);
    }

    /**
     * 校验任务体验时间
     */
    public void checkTaskExperienceTime(boolean closeTask) {
        try {
            // takeExecuteTask has already cleared the stored task by this point. Uninstalled app
            // tasks and tasks verified by the app itself stop here without any reward.
            TaskBean mTask = takeExecuteTask();
            if (mTask == null) {
                return;
            }

            // 应用任务校验应用是否存在，卸载时只统计不放入执行任务
            if (TaskTools.isAppTask(mTask)) {
                // 卸载应用时，清除任务
                if (!TaskTools.isInstall(mTask)) {
                    cancelExecuteCheck();
                    return;
                }

                // 由应用自行验证的任务
                if (TaskTools.isVerificationByApp(mTask)) {
                    cancelExecuteCheck();
                    return;
                }
            }

            if (TaskTools.isShareTask(mTask)) {
                // A share task is checked only once per restart flag. The flag is consumed here,
                // so a second call without a new restart cancels instead of completing.
                boolean executeShareRestart = ITaskManger.getInstance().isExecuteShareRestart();
                if (!executeShareRestart) {
                    cancelExecuteCheck();
                    return;
                }
                ITaskManger.getInstance().setExecuteShareRestart(false);
            }

            // 校验体验时间
            TaskBranchBean currentTaskBranch = TaskTools.getCurrentTaskBranch(mTask);
            if (currentTaskBranch == null) {
                return;
            }

            boolean experienceUp = isExperienceTimeUp(mTask, currentTaskBranch);
            if (experienceUp) {
                // 体验时间到，处理任务
                TaskManager.getInstance().completeTask(mTask);

                if (closeTask) {
                    // 展示的任务 时间 状态重置
                    closeTask(mTask);
                }
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early returns and a caught NullPointerException.
            // It removes any pending timer and clears the stored execute task.
            cancelExecuteCheck();
        }
    }

    /**
     * 标记被执行的分支任务
     *
     * @param mTask
     */
    public void markTaskExecute(TaskBean mTask) {
        if (TaskTools.isAppTask(mTask)) {// 标记应用任务的时候校验时间
            if (!TaskTools.isInstall(mTask)) {
                return;
            }
            if (TaskTools.isVerificationByApp(mTask)) {
                return;
            }
        }

        TaskBranchBean currentTaskBranch = TaskTools.getCurrentTaskBranch(mTask);
        if (currentTaskBranch == null) {
            return;
        }

        // Experience time is in seconds. Zero or less completes the task now; a positive value
        // such as 30 stores the task and posts checkRunnable after 30 000 ms.
        long experienceTime = currentTaskBranch.getExperienceTime();
        if (experienceTime <= 0) {// 立即处理奖励
            TaskManager.getInstance().completeTask(mTask);

        } else {// 开启定时器校验任务

            if (DLog.isDebug()) {
                DLog.d("mark execute task time, experience:" + experienceTime);
            }

            // 记录开始时间
            TaskDataImpl.getInstance().saveExecuteTask(mTask);
            // 开启定时器
            handler.postDelayed(checkRunnable, experienceTime * 1000);
        }
    }
}
