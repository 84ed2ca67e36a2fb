/*
 * Static entry point through which the host app queries and drives the task and offer system. Most
 * queries first check TaskTools.isOpenTaskSystem and return false or do nothing when the system is
 * off. The banner, interstitial and native checks funnel into hasData(int, boolean, String), which
 * parses control data and asks ITaskManger. Banner checks are refused while another task display
 * is in progress. Lifecycle hooks reset those in-progress flags and listeners, and the setters
 * forward configuration to the manager singletons. The static showHomeInter flag links a home-page
 * interstitial to the next banner check.
 */
package com.peldera.stgm.task;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.peldera.stgm.plugin.BaseAgent;
import com.peldera.stgm.plugin.Constant;
import com.peldera.stgm.plugin.TaskActiveListener;
import com.peldera.stgm.task.bean.TaskBean;
import com.peldera.stgm.task.manager.ITaskManger;
import com.peldera.stgm.task.manager.TaskActuatorManager;
import com.peldera.stgm.task.manager.TaskHasManager;
import com.peldera.stgm.task.manager.TaskManager;
import com.peldera.stgm.task.manager.TaskParseManager;
import com.peldera.stgm.task.manager.TaskStatisticsManager;
import com.peldera.stgm.task.model.TaskDataImpl;
import com.peldera.stgm.task.model.TaskStatistics;
import com.peldera.stgm.task.presenter.OfferModule;
import com.peldera.stgm.task.presenter.TaskCheck;
import com.peldera.stgm.task.presenter.TaskPresenterImpl;
import com.peldera.stgm.task.util.TaskTools;
import com.peldera.stgm.task.view.TaskShowMsg;
import com.peldera.stgm.utils.DLog;

public class TaskAgent {
    // Toggles on every initData call; initialization runs on every other call
    private static boolean needInit = true;
    /**
     * Set when an interstitial is shown for the "home" page and cleared by the first
     * hasBannerTaskData call that gets past the native and detail checks, so that one banner
     * request is refused.
     */
    private static boolean showHomeInter = false;

    public static void executeTask(final Activity activity, final String taskId, final String page) {
        if (TaskTools.isOpenTaskSystem()) {
            OfferModule.executeTask(activity, taskId, page);
        }
    }

    public static View getTaskBannerView(int bannerType, TaskViewListener taskViewListener) {
        // Unlike the has* queries, these view getters do not check whether the task system is
        // open, and they always use BaseAgent.currentActivity.
        return TaskManager.getInstance().showBanner(BaseAgent.currentActivity, bannerType, taskViewListener);
    }

    public static View getTaskNativeView(TaskViewListener taskViewListener) {
        return TaskManager.getInstance().showNative(BaseAgent.currentActivity, taskViewListener);
    }

    public static boolean hasBannerTaskData() {
        if (!TaskTools.isOpenTaskSystem()) {
            return false;
        }
        // The first matching condition refuses the banner. The showHomeInter check also clears
        // that flag, so moving it earlier would consume the flag even when the native or detail
        // check would already refuse.
        if (ITaskManger.getInstance().isShowNativeIng()) {
            if (DLog.isDebug()) {
                DLog.d("task hasTask banner false,showing native");
            }
            return false;
        } else if (TaskActuatorManager.getInstance().isShowDetailIng()) {
            if (DLog.isDebug()) {
                DLog.d("task hasTask banner false,showIngDetailIng");
            }
            return false;
        } else if (showHomeInter) {
            showHomeInter = false;
            if (DLog.isDebug()) {
                DLog.d("task hasTask banner false, showing home interstitial");
            }
            return false;
        } else if (ITaskManger.getInstance().isExecuteInterstitial()) {
            if (DLog.isDebug()) {
                DLog.d("task hasTask banner false, execute interstitial");
            }
            return false;
        } else if (TaskActuatorManager.getInstance().isShowBannerRule()) {
            if (DLog.isDebug()) {
                DLog.d("task hasTask banner false,showing showBannerRule");
            }
            return false;
        } else if (TaskActuatorManager.getInstance().isExecuteSingleTask()) {
            if (DLog.isDebug()) {
                DLog.d("task hasTask banner false,executeIng showBannerRule");
            }
            return false;
        } else if (ITaskManger.getInstance().isShowTaskListIng()) {
            if (DLog.isDebug()) {
                DLog.d("task hasTask banner false,showTaskListIng");
            }
            return false;
        } else {
            // Only when no other task display is active does the banner query reach hasData, using
            // the show type configured for "sdk_banner".
            boolean hasData = hasData(TaskDataImpl.getInstance().getShowTaskType("sdk_banner"), false, "sdk_banner");
            if (DLog.isDebug()) {
                DLog.d("task hasTask:" + hasData + ",locationType banner");
            }
            return hasData;
        }
    }

    public static boolean hasData(int showTaskType, boolean extraCheck, String locationType) {
        if (!TaskTools.isOpenTaskSystem()) {
            return false;
        }
        // Control messages are parsed again on every query, before ITaskManger decides.
        TaskParseManager.getInstance().parseTaskControlMsg();
        boolean hasData = ITaskManger.getInstance().hasData(showTaskType, extraCheck, locationType);
        // When nothing is available, today's tasks are refreshed via updateTodayTask, but this
        // call still returns false.
        if (!hasData) {
            TaskDataImpl.getInstance().updateTodayTask();
        }
        if (DLog.isDebug()) {
            DLog.d("task hasTask:" + hasData + " locationType:" + locationType + " serviceTaskType:" + Constant.taskType);
        }
        return hasData;
    }

    public static boolean hasData(String taskId) {
        // Type 0 with location "all" is the general check, and the id is looked up only if it
        // passes. So a task id that exists still yields false while the system is closed or
        // reports no data.
        if (!hasData(0, false, "all")) {
            return false;
        }
        TaskBean queryTaskList = TaskDataImpl.getInstance().queryTaskList(taskId);
        if (queryTaskList != null) {
            return true;
        }
        return false;
    }

    public static boolean hasInterstitialTaskData() {
        if (!TaskTools.isOpenTaskSystem()) {
            return false;
        }
        boolean hasData = hasData(TaskDataImpl.getInstance().getShowTaskType("sdk_inter"), false, "sdk_inter");
        if (DLog.isDebug()) {
            DLog.d("task hasTask:" + hasData + ",locationType:interstitial");
        }
        return hasData;
    }

    public static boolean hasNativeTaskData() {
        if (!TaskTools.isOpenTaskSystem()) {
            return false;
        }
        boolean hasData = hasData(TaskDataImpl.getInstance().getShowTaskType("sdk_native"), false, "sdk_native");
        if (DLog.isDebug()) {
            DLog.d("task hasTask:" + hasData + ",locationType:native");
        }
        return hasData;
    }

    public static void initData(Context context) {
        if (TaskTools.isOpenTaskSystem()) {
            // Calls made while the task system is closed leave needInit untouched. With it open,
            // calls one, two and three run init, skip and init.
            if (needInit) {
                needInit = false;
                TaskPresenterImpl.submitTask(new InitTask());
                return;
            }
            needInit = true;
        }
    }

    public static void isOpenRemindDialog(boolean open) {
        ITaskManger.getInstance().setOpenDialog(open);
    }

    public static void onDestroy(Context context) {
        // Drops both listeners and clears the out-delay flag, the saved show task and the app
        // start time, so a later start begins without them.
        if (TaskTools.isOpenTaskSystem()) {
            ITaskManger.getInstance().setTaskActiveListener(null);
            TaskHasManager.getInstance().setOutDelay(false);
            ITaskManger.getInstance().setRewardsListener(null);
            if (TaskTools.isOpenTaskSystem()) {
                DLog.d("task onDestroy");
                TaskDataImpl.getInstance().saveShowTask(null);
                TaskHasManager.getInstance().setStartAppTime(0L);
            }
        }
    }

    public static void onRestart() {
        if (TaskTools.isOpenTaskSystem()) {
            if (DLog.isDebug()) {
                DLog.d("Task_PeiQiPig task share onRestart");
            }
            // A share task still marked as executing is switched to the share-restart state; with
            // none running, nothing changes.
            if (ITaskManger.getInstance().isExecuteShareTask()) {
                ITaskManger.getInstance().setExecuteShareTask(false);
                ITaskManger.getInstance().setExecuteShareRestart(true);
            }
        }
    }

    public static void selfOnResume(Activity activity) {
        if (TaskTools.isOpenTaskSystem()) {
            if (DLog.isDebug()) {
                DLog.d("Task_PeiQiPig task share selfOnResume");
            }
            // Resume clears each in-progress flag that hasBannerTaskData checks, except
            // isShowNativeIng and showHomeInter. It then checks experience time, rewards the user
            // and checks install tasks.
            ITaskManger.getInstance().setExecuteInterstitial(false);
            ITaskManger.getInstance().setExecuteShareTask(false);
            TaskShowMsg.getInstance().setShowRewardTask(null);
            TaskActuatorManager.getInstance().setExecuteSingleTask(false);
            TaskActuatorManager.getInstance().setShowDetailIng(false);
            TaskActuatorManager.getInstance().setShowBannerRule(false);
            ITaskManger.getInstance().setShowTaskListIng(false);
            TaskManager.getInstance().clearShowDialog();
            TaskCheck.getInstance().checkTaskExperienceTime(false);
            TaskManager.getInstance().rewardsUser(activity);
            TaskCheck.getInstance().checkHasInstallTask();
        }
    }

    public static void setCoinCurrency(float exchange) {
        TaskParseManager.getInstance().setExchange(exchange);
    }

    public static void setCoinUnit(String currencyUnit) {
        TaskParseManager.getInstance().setCurrencyUnit(currencyUnit);
    }

    public static void setOfferNotShowCoins() {
        ITaskManger.getInstance().setShowCoins(false);
    }

    public static void setRewards(String key, String name, String icon, int count, float value) {
        ITaskManger.getInstance().cacheSpecifyRewardsMsg(key, name, icon, count, value);
    }

    public static void setRewardsCount(int count) {
        TaskParseManager.getInstance().setRewardsCount(count);
    }

    public static void setRewardsIcon(String icon) {
        TaskParseManager.getInstance().setRewardsIcon(icon);
    }

    public static void setRewardsListener(TaskRewardsListener taskRewardsListener) {
        ITaskManger.getInstance().setRewardsListener(taskRewardsListener);
    }

    public static void setTaskActiveListener(TaskActiveListener taskActiveListener) {
        ITaskManger.getInstance().setTaskActiveListener(taskActiveListener);
    }

    public static void setTaskFinished(String taskId, boolean isSuccess) {
        if (DLog.isDebug()) {
            DLog.d("complete task:" + taskId);
        }
        ITaskManger.getInstance().completeSelfAppTask(taskId, isSuccess);
    }

    public static void setTaskListHead(String title, String content, String icon) {
        ITaskManger.getInstance().setTaskListHead(title, content, icon);
    }

    public static void showTaskByDialog(Activity activity, int taskTypeId, String page) {
        showTaskByDialog(activity, taskTypeId, page, "popwindow");
    }

    public static void showTaskByDialog(Activity activity, int taskTypeId, String page, String forwardType) {
        // The numeric type id is mapped to a task type string before the window opens; the
        // three-argument overload passes "popwindow" as forwardType.
        String taskType = TaskStatisticsManager.getInstance().getTaskType(taskTypeId);
        TaskManager.getInstance().showPopWindow(activity, taskType, page, forwardType, null);
    }

    public static void showTaskInterstitialView(String page, TaskViewListener taskViewListener) {
        Activity activity = BaseAgent.currentActivity;
        // Only the "home" page sets showHomeInter; other pages show the interstitial without
        // affecting banner checks.
        if ("home".equals(page)) {
            showHomeInter = true;
        }
        TaskManager.getInstance().showInterstitial(activity, page, taskViewListener);
    }

    public static void showTaskList(Activity activity, int taskTypeId, String page) {
        String taskType = TaskStatisticsManager.getInstance().getTaskType(taskTypeId);
        TaskManager.getInstance().showTaskList(activity, taskType, page);
    }

    public static void statisticalEvent(TaskEventType taskEventType, String taskId) {
        if (TaskTools.isOpenTaskSystem()) {
            // Events for ids missing from the task list are dropped. Only CLOSE and SHOW are
            // recorded, both under location "all"; any other event type is ignored.
            TaskBean queryTaskList = TaskDataImpl.getInstance().queryTaskList(taskId);
            if (queryTaskList != null) {
                if (TaskEventType.CLOSE.equals(taskEventType)) {
                    TaskStatistics.getInstance().close(queryTaskList, "all");
                } else if (TaskEventType.SHOW.equals(taskEventType)) {
                    TaskStatistics.getInstance().singleTaskShow(queryTaskList, "all");
                }
            }
        }
    }

    public static void statisticalWindowEvent(String event) {
        TaskStatistics.getInstance().gameWindowEvent(event);
    }

    /**
     * Submitted through TaskPresenterImpl.submitTask by initData; it clears the saved show task
     * before calling initTask.
     */
    private static final class InitTask implements Runnable {
        @Override
        public void run() {
            TaskDataImpl.getInstance().saveShowTask(null);
            TaskPresenterImpl.getInstance().initTask();
        }
    }
}
