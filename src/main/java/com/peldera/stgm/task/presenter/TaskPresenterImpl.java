/*
 * Chooses which of today's tasks to offer and draws it into a WebView. initTask parses the
 * settings and builds today's tasks, and preloadTask refreshes them. loadTask picks the heaviest
 * task that survives the filters and saves it as the shown task. showTask reads that saved task
 * back to fill an HTML template, so it draws nothing until loadTask has saved a task. submitTask
 * pushes slow work to one shared background thread.
 */
package com.peldera.stgm.task.presenter;

import android.text.TextUtils;
import android.webkit.WebView;

import com.peldera.stgm.plugin.AppStart;
import com.peldera.stgm.task.bean.TaskBean;
import com.peldera.stgm.task.bean.TaskBranchBean;
import com.peldera.stgm.task.bean.TaskContentBean;
import com.peldera.stgm.task.bean.TaskPersonaBean;
import com.peldera.stgm.task.manager.ITaskManger;
import com.peldera.stgm.task.manager.TaskParseManager;
import com.peldera.stgm.task.manager.TaskStatisticsManager;
import com.peldera.stgm.task.model.TaskDataImpl;
import com.peldera.stgm.task.util.TaskTools;
import com.peldera.stgm.utils.DLog;
import com.peldera.stgm.utils.LocalUtils;
import com.peldera.stgm.utils.http.HttpClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Chooses the task to offer and draws it in a view's template.
 */
public class TaskPresenterImpl {
    private static final TaskPresenterImpl instance = new TaskPresenterImpl();
    /**
     * One worker thread, so submitted jobs run one at a time, in the order they were given.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskPresenterImpl getInstance() {
        return instance;
    }

    /** Runs the work off the main thread. */
    public static void submitTask(Runnable task) {
        executor.execute(task);
    }

    /** Reads the settings' offers into today's tasks. */
    public void initTask() {
        TaskParseManager.getInstance().parseTaskControlMsg();
        TaskDataImpl.getInstance().updateTodayTask();
    }

    /** Refreshes today's tasks; a native view (force) also lets the next offer be chosen anew. */
    public void preloadTask(boolean force) {
        TaskDataImpl.getInstance().updateTodayTask();
        if (force) {
            TaskDataImpl.getInstance().saveShowTask(null);
        }
    }

    /**
     * The open task of that type (0: any) with the most weight that the filters let through, kept
     * as the task shown; a task already started is offered again only when allowStarted. Null when
     * there is none.
     */
    public Object loadTask(boolean allowStarted, int showTaskType, String locationType) {
        // The type word is looked up even for 0, but with 0 it is never compared, because of the
        // short-circuit below.
        String type = TaskStatisticsManager.getInstance().getTaskType(showTaskType);
        ArrayList<TaskBean> open = new ArrayList<TaskBean>();
        ArrayList<TaskBean> pending = new ArrayList<TaskBean>();
        for (TaskBean task : TaskDataImpl.getInstance().queryTodayTasks()) {
            // Tasks with a state are done and are never offered.
            if (task.getTaskState() != null) {
                continue;
            }
            // Every started open task goes into pending whether or not it is offered, so
            // filterFollowMax sees all of them.
            if (task.getStartTaskTime() > 0) {
                pending.add(task);
                if (!allowStarted) {
                    continue;
                }
            }
            // Type 0 lets any task in; otherwise the content's type must equal the type word.
            if (showTaskType == 0 || type.equals(task.getTaskContent().getTaskType())) {
                open.add(task);
            }
        }
        TaskBean chosen = null;
        // The persona is built from the locale's country. Example: weights 3, 5, 5 choose the
        // first 5, since only a strictly greater weight replaces the choice.
        for (TaskBean task : new TaskFilter().filter(open, pending, new TaskPersonaBean(LocalUtils.getCtyByLocale()))) {
            if (chosen == null || task.getWeight() > chosen.getWeight()) {
                chosen = task;
            }
        }
        // When no task is chosen, the previously saved shown task stays in place.
        if (chosen != null) {
            TaskDataImpl.getInstance().saveShowTask(chosen);
        }
        if (DLog.isDebug()) {
            DLog.d("task load " + locationType + ": " + (chosen == null ? null : chosen.getId()));
        }
        return chosen;
    }

    /** Draws the task shown in the named template of assets/peldera_task. */
    public void showTask(WebView webView, String templateName, boolean detail) {
        TaskBean task = TaskDataImpl.getInstance().queryShowTask();
        // Needs a view, a template name and a saved task; otherwise it returns without drawing.
        if (webView == null || TextUtils.isEmpty(templateName) || task == null) {
            return;
        }
        try {
            // Example: templateName "card" reads assets/peldera_task/card.html.
            InputStream in = AppStart.mApp.getAssets().open("peldera_task/" + templateName + ".html");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            HttpClient.copy(in, out);
            in.close();
            TaskContentBean content = task.getTaskContent();
            TaskBranchBean branch = TaskTools.getCurrentTaskBranch(task);
            // The rewards text is empty when coins are hidden or the task has no step. Otherwise,
            // e.g. rewards 10 at rate 1.5 named coins give "+15 coins".
            String rewards = !ITaskManger.getInstance().isShowCoins() || branch == null ? ""
                    : "+" + TaskTools.calculateRewardsCount(task, branch, TaskDataImpl.getInstance().queryTaskControlMsg())
                    + " " + branch.getRewardsName();
            // Each field is HTML-escaped before it replaces its placeholder, and replace swaps
            // every occurrence. String.valueOf turns a null field into the text "null".
            String html = out.toString("UTF-8")
                    .replace("{{id}}", TextUtils.htmlEncode(task.getId()))
                    .replace("{{title}}", TextUtils.htmlEncode(String.valueOf(content.title)))
                    .replace("{{desc}}", TextUtils.htmlEncode(String.valueOf(content.desc)))
                    .replace("{{rule}}", TextUtils.htmlEncode(String.valueOf(content.rule)))
                    .replace("{{button}}", TextUtils.htmlEncode(String.valueOf(content.button)))
                    .replace("{{image}}", TextUtils.htmlEncode(String.valueOf(content.image)))
                    .replace("{{rewards}}", TextUtils.htmlEncode(rewards));
            // Using the asset folder as base URL lets the template's relative links load from that
            // same folder.
            webView.loadDataWithBaseURL("file:///android_asset/peldera_task/", html, "text/html", "UTF-8", null);
        } catch (Exception e) {
            // Any failure, from a missing template to missing task content, is logged and leaves
            // the view as it was, since loading is the last step.
            DLog.e("task template error", e);
        }
    }
}
