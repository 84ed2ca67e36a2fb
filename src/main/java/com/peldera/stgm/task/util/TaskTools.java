/*
 * Static helpers for tasks and their screens. They read the settings' switch and coin rate, a
 * task's first step and type, and whether its app is installed or in front. They also cover the
 * clipboard, status bar height, orientation and WebView teardown. Task data comes from
 * TaskDataImpl and the app context from AppStart.mApp.
 */
package com.peldera.stgm.task.util;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.webkit.WebView;

import com.peldera.stgm.plugin.AppStart;
import com.peldera.stgm.task.bean.TaskBean;
import com.peldera.stgm.task.bean.TaskBranchBean;
import com.peldera.stgm.task.bean.TaskControlBean;
import com.peldera.stgm.task.model.TaskDataImpl;
import com.peldera.stgm.utils.DeviceUtil;

public class TaskTools {

    /** The settings' switch of the task offers. */
    public static boolean isOpenTaskSystem() {
        TaskControlBean control = TaskDataImpl.getInstance().queryTaskControlMsg();
        // When no settings have been read yet, the system counts as closed.
        return control != null && control.open;
    }

    /** The task's step in progress: its first; null for no task or no step. */
    public static TaskBranchBean getCurrentTaskBranch(TaskBean task) {
        if (task == null || task.branches == null || task.branches.isEmpty()) {
            return null;
        }
        // Only the first step is ever returned, so later steps are never reached through this
        // method.
        return task.branches.get(0);
    }

    /** Whether the task is of the type; "all" takes any. */
    public static boolean isOfType(TaskBean task, String type) {
        // && binds tighter than ||, so a task without content matches only "all".
        return "all".equals(type) || task.getTaskContent() != null && type.equals(task.getTaskContent().getTaskType());
    }

    public static boolean isAppTask(TaskBean task) {
        return isOfType(task, "app");
    }

    public static boolean isShareTask(TaskBean task) {
        return isOfType(task, "share");
    }

    /** Whether the app of the task is installed. */
    public static boolean isInstall(TaskBean task) {
        try {
            // Flags 0 asks only for the basic package info. A missing package, or a task without
            // content, counts as not installed.
            AppStart.mApp.getPackageManager().getPackageInfo(task.getTaskContent().getTargetPkgName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return false;
        }
    }

    public static boolean isVerificationByApp(TaskBean task) {
        return task.getTaskContent() != null && task.getTaskContent().verifyByApp;
    }

    public static boolean isAppOnForeground(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // No service or no process list means the app is not in front.
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            // The process name must equal the package name exactly, and the process must have
            // foreground importance.
            if (process.processName.equals(packageName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static void setCopyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text serves as both the clip's label and its content.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    /** The status bar's height. */
    public static int getStateHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Reads the platform's own status_bar_height dimension; returns 0 when the platform lacks
        // it.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The browser menu's margin, 8 dp. */
    public static int dpToPx(Context context) {
        // Example: at density 2.0, 8 dp gives 16.5 before truncation, so 16 px.
        return DeviceUtil.dip2px(context, 8);
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static void clearWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        webView.removeAllViews();
        // Loading is stopped and children removed before destroy; the view must not be used
        // afterwards.
        webView.destroy();
    }

    public static boolean isCompleteOrCloseTask(TaskBean task) {
        // True for a task that has any state, or a close time above zero.
        return task.getTaskState() != null || task.closeTaskTime > 0;
    }

    /** The step's reward at the settings' coin rate. */
    public static int calculateRewardsCount(TaskBean task, TaskBranchBean branch, TaskControlBean control) {
        // Example: rewards 10 at rate 1.5 give 15. With no settings the rate is 1, and the task
        // argument is not used.
        return (int) Math.round(branch.rewards * (control == null ? 1 : control.exchange));
    }
}
