/*
 * Holds process-wide flags about which task views are showing or running, the listeners the game
 * registers, and the game's reward texts, all in one singleton. Two methods reach further: hasData
 * asks TaskPresenterImpl whether a task can be offered, and completeSelfAppTask lets the game
 * report the result of a task it verifies itself, which is then passed on to TaskManager. The
 * flags are plain fields with no locking.
 */
package com.peldera.stgm.task.manager;

import com.peldera.stgm.plugin.TaskActiveListener;
import com.peldera.stgm.task.TaskRewardsListener;
import com.peldera.stgm.task.bean.TaskBean;
import com.peldera.stgm.task.model.TaskDataImpl;
import com.peldera.stgm.task.presenter.TaskPresenterImpl;
import com.peldera.stgm.task.util.TaskTools;

import java.util.HashMap;

/**
 * What the task views are doing, the game's listeners and its reward settings.
 */
public class ITaskManger {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final ITaskManger instance = new ITaskManger();

    private boolean showNativeIng;
    private boolean executeInterstitial;
    private boolean showTaskListIng;
    private boolean executeShareTask;
    private boolean executeShareRestart;
    private boolean showIntersPop;
    /**
     * showCoins and openDialog start true; the other flags start false.
     */
    private boolean showCoins = true;
    private boolean openDialog = true;
    private String showPopWindowLocationType;
    /**
     * Receives each reward count from TaskManager.rewardsUser. When none is set, rewardsUser still
     * marks tasks REWARDED but calls nobody.
     */
    private TaskActiveListener taskActiveListener;
    private TaskRewardsListener rewardsListener;
    /** The game's own reward texts by key: name, icon, count and value. */
    private final HashMap<String, Object[]> specifyRewards = new HashMap<String, Object[]>();
    /** The task list's title, text and icon. */
    String[] taskListHead = new String[3];

    public static ITaskManger getInstance() {
        return instance;
    }

    /** Whether a task of that type (0: any) can be offered at the place. */
    public boolean hasData(int showTaskType, boolean extraCheck, String locationType) {
        // A non-null result means a task is available. The first two arguments swap places here,
        // because loadTask takes extraCheck first.
        return TaskPresenterImpl.getInstance().loadTask(extraCheck, showTaskType, locationType) != null;
    }

    /** The game's answer for a task it verifies itself. */
    public void completeSelfAppTask(String taskId, boolean isSuccess) {
        // The id is looked up among today's tasks. A false isSuccess, an unknown id, or a task
        // that TaskTools does not count as verified by the app changes nothing.
        TaskBean task = TaskDataImpl.getInstance().queryTaskList(taskId);
        if (isSuccess && task != null && TaskTools.isVerificationByApp(task)) {
            // completeTask itself skips a task that already has a state, so a repeated report has
            // no effect.
            TaskManager.getInstance().completeTask(task);
        }
    }

    public int getShownNativeType() {
        // Returns the settings' showTaskType, or 0 when no settings are loaded.
        return TaskDataImpl.getInstance().getShowTaskType("sdk_native");
    }

    public boolean isShowNativeIng() {
        return showNativeIng;
    }

    public void setShowNativeIng(boolean showNativeIng) {
        this.showNativeIng = showNativeIng;
    }

    public boolean isExecuteInterstitial() {
        return executeInterstitial;
    }

    public void setExecuteInterstitial(boolean executeInterstitial) {
        this.executeInterstitial = executeInterstitial;
    }

    public boolean isShowTaskListIng() {
        return showTaskListIng;
    }

    public void setShowTaskListIng(boolean showTaskListIng) {
        this.showTaskListIng = showTaskListIng;
    }

    public boolean isExecuteShareTask() {
        return executeShareTask;
    }

    public void setExecuteShareTask(boolean executeShareTask) {
        this.executeShareTask = executeShareTask;
    }

    public boolean isExecuteShareRestart() {
        return executeShareRestart;
    }

    public void setExecuteShareRestart(boolean executeShareRestart) {
        this.executeShareRestart = executeShareRestart;
    }

    public void setShowIntersPop(boolean showIntersPop) {
        this.showIntersPop = showIntersPop;
    }

    public boolean isShowCoins() {
        return showCoins;
    }

    public void setShowCoins(boolean showCoins) {
        this.showCoins = showCoins;
    }

    public boolean isOpenDialog() {
        return openDialog;
    }

    public void setOpenDialog(boolean openDialog) {
        this.openDialog = openDialog;
    }

    public String getShowPopWindowLocationType() {
        return showPopWindowLocationType;
    }

    public void setShowPopWindowLocationType(String showPopWindowLocationType) {
        this.showPopWindowLocationType = showPopWindowLocationType;
    }

    public TaskActiveListener getTaskActiveListener() {
        return taskActiveListener;
    }

    public void setTaskActiveListener(TaskActiveListener taskActiveListener) {
        this.taskActiveListener = taskActiveListener;
    }

    public void setRewardsListener(TaskRewardsListener rewardsListener) {
        this.rewardsListener = rewardsListener;
    }

    public void cacheSpecifyRewardsMsg(String key, String name, String icon, int count, float value) {
        // A second call with the same key replaces the entry. Autoboxing stores the count as an
        // Integer and the value as a Float.
        specifyRewards.put(key, new Object[]{name, icon, count, value});
    }

    public void setTaskListHead(String title, String content, String icon) {
        // Replaces the whole array, so its three default nulls last only until the game calls
        // this; showTaskList reads element 0 as the list's title.
        taskListHead = new String[]{title, content, icon};
    }
}
