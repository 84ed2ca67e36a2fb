/*
 * Turns task offers into views, and completes and pays tasks. Each show method picks a task
 * through prepareTask or openTasks, records where it was shown, and builds a pop window, banner,
 * native view or list. A pop window replaces any earlier one and is held with its listener in
 * showDialog until clearShowDialog. Actuators finish tasks through completeTask, which moves the
 * stored task to COMPLETED once; rewardsUser later moves completed tasks to REWARDED and pays each
 * one through the game's TaskActiveListener. All state lives in one singleton.
 */
package com.peldera.stgm.task.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peldera.stgm.R;
import com.peldera.stgm.task.TaskViewListener;
import com.peldera.stgm.task.actuator.TaskActuator;
import com.peldera.stgm.task.actuator.TaskActuatorFactory;
import com.peldera.stgm.task.bean.TaskBean;
import com.peldera.stgm.task.model.TaskDataImpl;
import com.peldera.stgm.task.presenter.OfferModule;
import com.peldera.stgm.task.presenter.TaskPresenterImpl;
import com.peldera.stgm.task.util.TaskState;
import com.peldera.stgm.task.util.TaskTools;
import com.peldera.stgm.task.view.TaskNative;
import com.peldera.stgm.task.view.TaskPopWindow;
import com.peldera.stgm.task.view.TaskShowMsg;
import com.peldera.stgm.utils.DLog;
import com.peldera.stgm.utils.DeviceUtil;

import java.util.ArrayList;

/**
 * Shows the task offers as an interstitial, a banner, a native view or a list, completes tasks
 * and pays their rewards.
 */
public class TaskManager {
    private static final TaskManager instance = new TaskManager();

    /**
     * The one task dialog on screen and its listener; clearShowDialog empties both before a new
     * pair is set.
     */
    private Dialog showDialog;
    private TaskViewListener showDialogListener;

    public static TaskManager getInstance() {
        return instance;
    }

    /** The task to offer at the place, ready to start from there; null when there is none. */
    private TaskBean prepareTask(String locationType) {
        // Asks the presenter for a task of the type the settings give this place, with the extra
        // check off. The place string is then saved as both the show location and the enter type.
        TaskBean task = (TaskBean) TaskPresenterImpl.getInstance().loadTask(false,
                TaskDataImpl.getInstance().getShowTaskType(locationType), locationType);
        if (task != null) {
            task.setShowLocationType(locationType);
            task.setEnterType(locationType);
        }
        return task;
    }

    /** Shows the task in a pop window; the listener hears it show and close. */
    private void showPopWindow(Activity activity, TaskBean task, String locationType, TaskViewListener listener) {
        // Closing the previous dialog first also calls its listener's onClose, so only one dialog
        // and one listener are held at a time.
        clearShowDialog();
        ITaskManger.getInstance().setShowPopWindowLocationType(locationType);
        TaskPopWindow popWindow = new TaskPopWindow(activity, R.style.peldera_task_wrap_dialog, task,
                TaskActuatorFactory.getTaskActuator(task));
        showDialog = popWindow;
        showDialogListener = listener;
        popWindow.showTask();
        if (listener != null) {
            listener.onShow();
        }
    }

    public void showInterstitial(Activity activity, String page, TaskViewListener listener) {
        TaskBean task = prepareTask("sdk_inter");
        if (task != null) {
            // When no task is available, nothing is shown and the listener hears nothing.
            ITaskManger.getInstance().setShowIntersPop(true);
            showPopWindow(activity, task, "sdk_inter", listener);
        }
    }

    /** Today's open tasks of the type ("all": any). */
    private static ArrayList<TaskBean> openTasks(String taskType) {
        ArrayList<TaskBean> open = new ArrayList<TaskBean>();
        for (TaskBean task : TaskDataImpl.getInstance().queryTodayTasks()) {
            // Completed and rewarded tasks have a state and are left out; the result keeps today's
            // order.
            if (task.getTaskState() == null && TaskTools.isOfType(task, taskType)) {
                open.add(task);
            }
        }
        return open;
    }

    /** A pop window of the given type's task, opened from the place the forward type names. */
    public void showPopWindow(Activity activity, String taskType, String page, String forwardType, TaskViewListener listener) {
        ArrayList<TaskBean> open = openTasks(taskType);
        if (!open.isEmpty()) {
            // The first open task in today's order is shown. With none, nothing is shown and the
            // listener is not called.
            TaskBean task = open.get(0);
            task.setShowLocationType(forwardType);
            TaskDataImpl.getInstance().saveShowTask(task);
            showPopWindow(activity, task, forwardType, listener);
        }
    }

    /** A bar with the offer's title and reward; a tap opens its pop window with the rule. */
    public View showBanner(final Activity activity, int bannerType, final TaskViewListener listener) {
        // Returns null, without calling the listener, when no task fits the banner place.
        final TaskBean task = prepareTask("sdk_banner");
        if (task == null) {
            return null;
        }
        FrameLayout banner = new FrameLayout(activity);
        banner.setBackgroundResource(R.color.peldera_ad_background);
        TextView text = new TextView(activity);
        text.setTextColor(activity.getResources().getColor(R.color.peldera_ad_title));
        text.setText(task.getTaskContent().title + "  " + task.getTaskContent().desc);
        text.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DeviceUtil.dip2px(activity, 8);
        // The left padding is three times the right one, 24 and 8 dp, which leaves room for the Ad
        // label at the top left.
        text.setPadding(padding * 3, 0, padding, 0);
        banner.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        banner.addView(getAdLabel(activity, 0));
        // A fixed 320 by 50 dp bar placed at the bottom center; the gravity takes effect only when
        // the caller adds it to a FrameLayout.
        banner.setLayoutParams(new FrameLayout.LayoutParams(DeviceUtil.dip2px(activity, 320),
                DeviceUtil.dip2px(activity, 50), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the banner's offer as open and saves it as the shown task before the pop
                // window opens. No listener is passed, so the banner's listener hears only its own
                // onShow.
                TaskActuatorManager.getInstance().setShowBannerRule(true);
                task.setBannerPopWindow(true);
                TaskDataImpl.getInstance().saveShowTask(task);
                showPopWindow(activity, task, "sdk_banner", null);
            }
        });
        // onShow fires once the view is built, before the caller puts it on screen.
        if (listener != null) {
            listener.onShow();
        }
        return banner;
    }

    public View showNative(Activity activity, TaskViewListener listener) {
        TaskBean task = prepareTask("sdk_native");
        if (task == null) {
            return null;
        }
        TaskActuator actuator = TaskActuatorFactory.getTaskActuator(task);
        // The native view receives the listener itself; this method never calls it.
        TaskNative taskNative = new TaskNative(activity, task, actuator, listener);
        taskNative.showTask();
        return taskNative;
    }

    /** The offers of the type, a tap on one starts it. */
    public void showTaskList(final Activity activity, String taskType, final String page) {
        // The titles are built in the same order as tasks, so the index "which" from the dialog
        // picks the matching task.
        final ArrayList<TaskBean> tasks = openTasks(taskType);
        ArrayList<String> titles = new ArrayList<String>();
        for (TaskBean task : tasks) {
            titles.add(task.getTaskContent().title);
        }
        // Set here and cleared only when the dialog is dismissed.
        ITaskManger.getInstance().setShowTaskListIng(true);
        // The title is head[0], which stays null until setTaskListHead is called.
        String[] head = ITaskManger.getInstance().taskListHead;
        new AlertDialog.Builder(activity)
                .setTitle(head[0])
                .setItems(titles.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OfferModule.executeTask(activity, tasks.get(which).getId(), page);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ITaskManger.getInstance().setShowTaskListIng(false);
                    }
                })
                .show();
    }

    /** Closes the task dialog on the screen, if any, and tells its listener. */
    public void clearShowDialog() {
        // The fields are copied and cleared before dismissing, so a call made during dismiss or
        // onClose finds nothing to close, and the listener hears onClose only once.
        Dialog dialog = showDialog;
        TaskViewListener listener = showDialogListener;
        showDialog = null;
        showDialogListener = null;
        // A dialog that is no longer showing is not dismissed again, but its listener still hears
        // onClose.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onClose();
        }
    }

    /** Marks the task completed, once; its reward is paid by rewardsUser. */
    public void completeTask(TaskBean task) {
        // The stored bean is looked up by id, since the given bean may be a different object. A
        // task missing from today's list, or one that already has any state, is skipped, so each
        // task completes only once.
        TaskBean today = TaskDataImpl.getInstance().queryTaskList(task.getId());
        if (today == null || today.getTaskState() != null) {
            return;
        }
        DLog.d("task completed " + task.getId());
        // Both the stored bean and the given bean are marked, so each of them reads COMPLETED.
        today.setTaskState(TaskState.COMPLETED);
        task.setTaskState(TaskState.COMPLETED);
    }

    /** Pays the rewards of the completed tasks to the game, each with its message. */
    public void rewardsUser(Activity activity) {
        // queryTodayTasks returns a new list that holds the stored beans, so the states set here
        // persist.
        for (TaskBean task : TaskDataImpl.getInstance().queryTodayTasks()) {
            if (task.getTaskState() != TaskState.COMPLETED) {
                continue;
            }
            // Marked REWARDED before paying, so a repeated rewardsUser call does not pay the same
            // task twice.
            task.setTaskState(TaskState.REWARDED);
            // TaskTools computes the count from the task's current branch and the settings,
            // including the coin rate in exchange.
            int count = TaskTools.calculateRewardsCount(task, TaskTools.getCurrentTaskBranch(task),
                    TaskDataImpl.getInstance().queryTaskControlMsg());
            DLog.d("task reward " + task.getId() + " " + count);
            if (ITaskManger.getInstance().getTaskActiveListener() != null) {
                ITaskManger.getInstance().getTaskActiveListener().onReward(activity, count);
            }
            // Each rewarded task gets its own message, in today's order.
            TaskShowMsg.getInstance().setShowRewardTask(task);
            TaskShowMsg.getInstance().showRewardsMsg(activity);
        }
    }

    /** The "Ad" label of a task view: at the top left (0) or the bottom left (1). */
    public View getAdLabel(Context context, int type) {
        TextView label = new TextView(context);
        label.setText(R.string.peldera_adTag);
        label.setTextColor(Color.WHITE);
        // Half-transparent black: alpha 128 out of 255.
        label.setBackgroundColor(Color.argb(128, 0, 0, 0));
        int padding = DeviceUtil.dip2px(context, 2);
        // The horizontal padding is twice the vertical one: 4 dp and 2 dp.
        label.setPadding(padding * 2, padding, padding * 2, padding);
        // Any type other than 0 places the label at the bottom.
        label.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                (type == 0 ? Gravity.TOP : Gravity.BOTTOM) | Gravity.START));
        return label;
    }
}
