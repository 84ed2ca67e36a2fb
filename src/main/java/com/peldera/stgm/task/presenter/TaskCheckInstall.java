/*
 * Follows an app-install task after the install is detected. It counts the install and clears the
 * pending install, then either completes the task at once or arranges a timed check. On newer SDKs
 * the task is stored as the execute task with a start time, for TaskCheck to judge later.
 * Otherwise checkRunnable polls every 3 seconds for the installed package to reach the foreground
 * and then hands the task to TaskCheck. checkCount, pendingTask and targetPackage are shared
 * between checkAppInstall, the runnable and reset.
 */
package com.peldera.stgm.task.presenter;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.peldera.stgm.plugin.AppStart;
import com.peldera.stgm.task.bean.TaskBean;
import com.peldera.stgm.task.bean.TaskBranchBean;
import com.peldera.stgm.task.bean.TaskContentBean;
import com.peldera.stgm.task.manager.TaskManager;
import com.peldera.stgm.task.model.TaskDataImpl;
import com.peldera.stgm.task.model.TaskStatistics;
import com.peldera.stgm.task.util.TaskTools;
import com.peldera.stgm.utils.DLog;

/**
 * 安装任务
 *
 */
public class TaskCheckInstall {

    private static final TaskCheckInstall instance = new TaskCheckInstall();

    /**
     * The value 20 is the idle state that reset restores. checkAppInstall sets it to 0 to start
     * polling, and the runnable stops once the count reaches 20 again.
     */
    int checkCount = 20;
    TaskBean pendingTask;
    String targetPackage;
    final Handler handler = new Handler();
    final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            checkCount++;
            if (DLog.isDebug()) {
                DLog.d("check install app is open,check count:" + checkCount);
            }

            if (TextUtils.isEmpty(targetPackage)) {
                reset();
                return;
            }

            // The count is raised before this test. Starting from 0, runs 1 to 19 do checks,
            // spaced 3 s apart when rescheduled (0 s to 54 s), and run 20 resets.
            if (checkCount >= 20) {// 限制 总用时
                reset();
                return;
            }

            if (pendingTask == null) {
                reset();
            }

            // The installed package in front counts as opened. It gets a start time, is saved to
            // today's tasks and as the execute task, and is passed to TaskCheck.markTaskExecute
            // before polling ends.
            if (TaskTools.isAppOnForeground(AppStart.mApp, targetPackage)) {
                // 更新到缓存
                long nowTime = System.currentTimeMillis();
                pendingTask.setStartTaskTime(nowTime);
                TaskDataImpl.getInstance().updateTodayTask(pendingTask);

                TaskStatistics.getInstance().running(pendingTask);
                TaskDataImpl.getInstance().saveExecuteTask(pendingTask);
                TaskCheck.getInstance().markTaskExecute(pendingTask);
                reset();
                return;
            }

            // 判断目标应用或应用商店是否在前台运行，如果运行则继续查询
            if (isTargetAppForeground(AppStart.mApp, pendingTask)) {
                // Polling continues only while the task's target app or its app store is in front.
                // Otherwise this run ends without scheduling another.
                handler.postDelayed(checkRunnable, 3 * 1000);
                return;
            }
        }
    };

    private TaskCheckInstall() {
    }

    /**
     * Returns polling to idle: count back to 20, no pending task or package, and no queued run.
     */
    final void reset() {
        checkCount = 20;
        if (pendingTask != null) {
            pendingTask = null;
        }
        if (!TextUtils.isEmpty(targetPackage)) {
            targetPackage = null;
        }
        handler.removeCallbacks(checkRunnable);
    }

    final boolean isTargetAppForeground(Context context, TaskBean task) {
        TaskContentBean taskContentBean = task.getTaskContent();
        boolean taskAppForeground = TaskTools.isAppOnForeground(context, taskContentBean.getTargetPkgName());
        if (taskAppForeground) {
            return true;
        }
        return TaskTools.isAppOnForeground(context, taskContentBean.getAppStore());
    }


    public static TaskCheckInstall getInstance() {
        return instance;
    }

    /**
     * 检查安装任务是否开启
     *
     * @param mTask
     * @param targetPkgName
     */
    public void checkAppInstall(TaskBean mTask, String targetPkgName) {
        // 统计安装
        TaskStatistics.getInstance().install(mTask);
        TaskDataImpl.getInstance().saveInstallTask(null);

        // 校验体验时间
        TaskBranchBean branchBean = TaskTools.getCurrentTaskBranch(mTask);
        if (branchBean == null) {
            return;
        }

        long experienceTime = branchBean.getExperienceTime();
        if (DLog.isDebug()) {
            DLog.d("experience time:" + experienceTime);
        }

        if (experienceTime <= 0) {// 立即关闭奖励
            boolean verificationByApp = TaskTools.isVerificationByApp(mTask);
            if (!verificationByApp) {
                TaskManager.getInstance().completeTask(mTask);
            }
            return;
        }

        // On SDK levels above M no polling happens. The task is stored as the execute task with a
        // start time of now, and the actuator for its location is given the updated task.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {// 7.0系统累计时间
            if (DLog.isDebug()) {
                DLog.d("version is 7.0, come back to check experience :" + experienceTime);
            }
            // 已经开始计时，但是分支统计时间被重置
            mTask.setStatisticRunning(false);

            // 记录为执行任务
            long nowTime = System.currentTimeMillis();
            mTask.setStartTaskTime(nowTime);
            TaskDataImpl.getInstance().updateTodayTask(mTask);
            TaskDataImpl.getInstance().saveExecuteTask(mTask);
            TaskActuatorImpl.getInstance().updateTaskActuator(mTask, mTask.getShowLocationType());
            return;
        }

        // 轮询检测安装任务是否打开
        checkCount = 0;
        // These fields are read by checkRunnable. Any previously stored execute task is cleared
        // before the first run is posted with no delay.
        pendingTask = mTask;
        targetPackage = targetPkgName;

        TaskDataImpl.getInstance().saveExecuteTask(null);
        handler.postDelayed(checkRunnable, 0 * 1000);
    }
}
