/*
 * A singleton that shows task messages on the main thread by posting to BaseAgent.HANDLER. It
 * shows a toast for copied content and a dialog for earned rewards. setShowRewardTask stores a
 * pending reward task. showRewardsMsg later computes that task's reward count from its current
 * branch and the task control data. It shows the dialog only when the count is positive and
 * dialogs are enabled, then clears the pending task. Both posting methods return without effect if
 * the handler is null.
 */
package com.peldera.stgm.task.view;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

import com.peldera.stgm.R;
import com.peldera.stgm.plugin.BaseAgent;
import com.peldera.stgm.task.bean.TaskBean;
import com.peldera.stgm.task.bean.TaskBranchBean;
import com.peldera.stgm.task.bean.TaskControlBean;
import com.peldera.stgm.task.manager.ITaskManger;
import com.peldera.stgm.task.model.TaskDataImpl;
import com.peldera.stgm.task.util.TaskTools;
import com.peldera.stgm.utils.DLog;

/*
 *   Usage: 管理 任务提示相关信息展示 <br>
 */
public class TaskShowMsg {

    private static final String TAG = "TaskShowMsg";
    private static final TaskShowMsg taskShowMsg= new TaskShowMsg();
    /**
     * Pending task whose rewards are still to be announced. It stays set when there is no branch,
     * dialogs are off or the count is not positive; it is cleared only after a dialog is posted.
     */
    private TaskBean showRewardTask = null;

    private TaskShowMsg() {
    }

    public static TaskShowMsg getInstance() {
        return taskShowMsg;
    }

    private TaskBean getShowRewardTask() {
        return showRewardTask;
    }

    private void showRewardsDialog(final Activity activity, final String text) {
        if (BaseAgent.HANDLER == null) {
            return;
        }
        BaseAgent.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the posted task, because the activity may finish between
                // posting and running.
                if (activity != null && !activity.isFinishing()) {
                    TaskRewardsMsgDialog taskRewardsMsgDialog = new TaskRewardsMsgDialog(activity,
                            R.style.peldera_task_wrap_dialog, text);
                    taskRewardsMsgDialog.show();
                }
            }
        });
    }

    public void setShowRewardTask(TaskBean task) {
        showRewardTask = task;
    }

    public void showCopySuccessMsg(final Activity activity, final String content) {
        if (BaseAgent.HANDLER == null) {
            return;
        }
        BaseAgent.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // A long toast centered on screen, showing the content exactly as given.
                Toast toast = Toast.makeText(activity,
                        content, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                if (DLog.isDebug()) {
                    DLog.d("TaskShowMsg show rewards msg dialog");
                }
            }
        });
    }

    /**
     * Example: a count of 5 with rewards unit "gems" yields " 5 gems", which the dialog shows
     * after its localized prefix.
     */
    public void showRewardsMsg(Activity activity) {
        TaskBranchBean taskBranchBean = TaskTools.getCurrentTaskBranch(getShowRewardTask());
        if (taskBranchBean == null || !ITaskManger.getInstance().isOpenDialog()) {
            return;
        }
        String rewardsUnit = taskBranchBean.getRewardsName();
        TaskControlBean ctl = TaskDataImpl.getInstance().queryTaskControlMsg();
        int rewardsCount = TaskTools.calculateRewardsCount(getShowRewardTask(), taskBranchBean, ctl);
        // Zero or negative counts return here, so the pending task is kept for a later call.
        if (rewardsCount <= 0) return;
        String rewards = " " + rewardsCount + " " + rewardsUnit;
        if (DLog.isDebug()) {
            DLog.d(" remind rewards msg dialog:" + rewards + " taskId:" + getShowRewardTask().getId());
        }
        showRewardsDialog(activity, rewards);
        // Cleared right after posting, so calling again does not show the same rewards twice.
        setShowRewardTask(null);
    }

}
