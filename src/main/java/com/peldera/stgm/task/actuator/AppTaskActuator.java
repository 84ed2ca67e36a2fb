/*
 * Starts an app task by saving it as the task waiting for an install, listening for a package
 * install of its target app, and sending the player to that app's store page. When an install
 * broadcast names the target package, the receiver removes itself and hands the task and package
 * to TaskCheckInstall. checkTask completes the task only when TaskTools reports the app installed
 * and the game does not verify the task itself.
 */
package com.peldera.stgm.task.actuator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.peldera.stgm.plugin.AppStart;
import com.peldera.stgm.task.bean.TaskBean;
import com.peldera.stgm.task.manager.TaskManager;
import com.peldera.stgm.task.model.TaskDataImpl;
import com.peldera.stgm.task.presenter.TaskCheckInstall;
import com.peldera.stgm.task.util.TaskTools;

/**
 * An app task: opens the store page of its app, and hears the app's install.
 */
public class AppTaskActuator extends TaskActuator {

    @Override
    public void execute(Activity activity) {
        final TaskBean task = getTask();
        final String pkg = task.getTaskContent().getTargetPkgName();
        TaskDataImpl.getInstance().saveInstallTask(task);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // ACTION_PACKAGE_ADDED intents carry a package: data URI, and a filter without this scheme
        // would not match them.
        filter.addDataScheme("package");
        // Registered on the application object, so it outlives the activity; it stays registered
        // until the target package arrives.
        AppStart.mApp.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // For package:com.example.game the scheme-specific part is com.example.game;
                // installs of any other package are ignored.
                if (intent.getData() != null && pkg.equals(intent.getData().getSchemeSpecificPart())) {
                    AppStart.mApp.unregisterReceiver(this);
                    TaskCheckInstall.getInstance().checkAppInstall(task, pkg);
                }
            }
        }, filter);
        // The market: scheme needs a store app to handle it; without one,
        // ActivityNotFoundException sends the player to the store's web page instead.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    @Override
    public void checkTask(Context context) {
        // A task the game verifies itself is completed only through
        // ITaskManger.completeSelfAppTask.
        if (TaskTools.isInstall(getTask()) && !TaskTools.isVerificationByApp(getTask())) {
            TaskManager.getInstance().completeTask(getTask());
        }
    }
}
