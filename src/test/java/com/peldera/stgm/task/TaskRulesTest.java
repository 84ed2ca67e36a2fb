/*
 * Exercises the task rules against a fixed settings object of three tasks: app, web and quick,
 * with weights 3, 2 and 1 and experience times of 60, 30 and 0 seconds. Before each test, SETTINGS
 * is put into AdConfigService and TaskDataImpl reads it. The tests then check the filter, the
 * experience-time check, the install checks and the banner gate, and the task dialog is cleared
 * afterwards. Helpers look up a task by id, add an installed package to Robolectric's package
 * manager, and search the PelderaSDK log for an exact message.
 */
package com.peldera.stgm.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.peldera.stgm.nads.service.AdConfigService;
import com.peldera.stgm.plugin.AppStart;
import com.peldera.stgm.plugin.BaseAgent;
import com.peldera.stgm.task.actuator.TaskActuatorFactory;
import com.peldera.stgm.task.bean.TaskBean;
import com.peldera.stgm.task.bean.TaskPersonaBean;
import com.peldera.stgm.task.manager.ITaskManger;
import com.peldera.stgm.task.manager.TaskActuatorManager;
import com.peldera.stgm.task.model.TaskDataImpl;
import com.peldera.stgm.task.presenter.TaskActuatorImpl;
import com.peldera.stgm.task.presenter.TaskCheck;
import com.peldera.stgm.task.presenter.TaskCheckInstall;
import com.peldera.stgm.task.presenter.TaskFilter;
import com.peldera.stgm.task.util.TaskState;

import com.peldera.stgm.task.manager.TaskManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskRulesTest {
    /**
     * Written in the lenient JSON that org.json accepts, with unquoted keys and single-quoted
     * strings. followMax is 1, and the filter test's last case passes one pending task and expects
     * an empty result.
     */
    private static final String SETTINGS = "{open:true,followMax:1,tasks:["
            + "{id:app,weight:3,taskContent:{taskType:app,targetPkgName:'com.example.game'},branches:[{experienceTime:60,rewards:5}]},"
            + "{id:web,weight:2,taskContent:{taskType:web,url:'https://example.com'},branches:[{experienceTime:30,rewards:2}]},"
            + "{id:quick,weight:1,taskContent:{taskType:app,targetPkgName:'com.example.quick'},branches:[{experienceTime:0,rewards:1}]}]}";

    @Before
    public void settings() throws Exception {
        AdConfigService.getInstance().taskSettings = new JSONObject(SETTINGS);
        // Must follow the assignment above, because TaskDataImpl builds its task data from the
        // settings held by AdConfigService.
        TaskDataImpl.getInstance().queryTaskControlMsg();
    }

    /** A task dialog left on the screen would outlive the test's activity. */
    @After
    public void closeTaskDialog() {
        TaskManager.getInstance().clearShowDialog();
    }

    private static TaskBean task(String id) {
        // Returns the TaskBean held by TaskDataImpl, so the changes a test makes reach the same
        // objects that the filter and the checks read.
        return TaskDataImpl.getInstance().queryTaskList(id);
    }

    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        // Registers the package with Robolectric's package manager, where the install checks in
        // the code under test can find it.
        shadowOf(AppStart.mApp.getPackageManager()).installPackage(info);
    }

    private static boolean logged(String msg) {
        // Matches the whole message, not a substring.
        return ShadowLog.getLogsForTag("PelderaSDK").stream().anyMatch(item -> item.msg.equals(msg));
    }

    @Test
    public void theFiltersDropEndedInstalledForeignAndWeightlessTasksAndKeepTheFollowLimit() {
        TaskBean ended = task("web");
        ended.expireTime = System.currentTimeMillis() - 1000;
        TaskBean foreign = task("quick");
        foreign.tactics.add("br");
        install("com.example.game");
        TaskFilter filter = new TaskFilter();
        TaskPersonaBean persona = new TaskPersonaBean("us");
        ArrayList<TaskBean> all = new ArrayList<TaskBean>(TaskDataImpl.getInstance().queryTodayTasks());
        // In the first pass every task is dropped: web ended a second ago, quick is limited to the
        // br tactic while the persona is us, and app's package com.example.game is installed.
        assertTrue(filter.filter(all, new ArrayList<TaskBean>(), persona).isEmpty());

        ended.expireTime = System.currentTimeMillis() + 60000;
        foreign.tactics.add("us");
        // Moving web's end a minute ahead and adding us to quick's tactics brings both back, in
        // the order of the today list, while app stays out because it is installed.
        assertEquals(List.of(ended, foreign), filter.filter(all, new ArrayList<TaskBean>(), persona));
        // A weight of 0 drops quick even though every other rule now lets it through.
        foreign.weight = 0;
        assertEquals(List.of(ended), filter.filter(all, new ArrayList<TaskBean>(), persona));
        ArrayList<TaskBean> pending = new ArrayList<TaskBean>(List.of(task("app")));
        // With one task already pending the result is empty, which matches the followMax of 1 in
        // SETTINGS.
        assertTrue(filter.filter(all, pending, persona).isEmpty());
    }

    /** Starts the task from the interstitial place, as the player does, started the seconds ago. */
    private static TaskBean started(String id, long secondsAgo) {
        TaskBean task = task(id);
        task.setShowLocationType("sdk_inter");
        task.setStartTaskTime(System.currentTimeMillis() - secondsAgo * 1000);
        // The actuator is saved under the same sdk_inter place set as the show location, and the
        // task is then stored as the executing one that checkTaskExperienceTime reads.
        TaskActuatorImpl.getInstance().saveTaskActuator("sdk_inter", TaskActuatorFactory.getTaskActuator(task));
        TaskDataImpl.getInstance().saveExecuteTask(task);
        return task;
    }

    @Test
    public void theExperienceTimeCheckCompletesATaskOnlyWhenItsTimeHasPassed() {
        TaskBean web = started("web", 29);
        TaskCheck.getInstance().checkTaskExperienceTime(false);
        assertNull(web.getTaskState());
        // At 29 of web's 30 seconds the check leaves the state unset but still clears the
        // executing task, so each later case starts the task again.
        assertNull(TaskDataImpl.getInstance().queryExecuteTask());

        // started hands back the same web object held by TaskDataImpl, so the state asserted below
        // is read from web.
        started("web", 30);
        TaskCheck.getInstance().checkTaskExperienceTime(false);
        // A start 30 seconds ago, plus the few milliseconds the call takes, reaches web's
        // experienceTime of 30.
        assertEquals(TaskState.COMPLETED, web.getTaskState());

        TaskBean app = started("app", 3600);
        TaskCheck.getInstance().checkTaskExperienceTime(false);
        // App has been running an hour, far past its 60 seconds, yet it does not complete while
        // com.example.game is missing.
        assertNull(app.getTaskState());
        install("com.example.game");
        started("app", 3600);
        TaskCheck.getInstance().checkTaskExperienceTime(false);
        // Once the package is installed, the same hour-old start completes the task.
        assertEquals(TaskState.COMPLETED, app.getTaskState());
    }

    @Test
    public void theInstallChecksCountAnInstallOnceAndCompleteATaskWithoutTimeAtOnce() {
        TaskDataImpl.getInstance().saveInstallTask(task("app"));
        TaskCheck.getInstance().checkHasInstallTask();
        // Checking before the package is installed clears the saved install task without logging
        // an install event.
        assertNull(TaskDataImpl.getInstance().getInstallTask());
        assertFalse(logged("task event install app"));

        TaskDataImpl.getInstance().saveInstallTask(task("app"));
        install("com.example.game");
        TaskCheck.getInstance().checkHasInstallTask();
        // After the install the same check logs the event and clears the saved task, so a later
        // check has nothing to count again.
        assertTrue(logged("task event install app"));
        assertNull(TaskDataImpl.getInstance().getInstallTask());

        install("com.example.quick");
        TaskCheckInstall.getInstance().checkAppInstall(task("quick"), "com.example.quick");
        // quick has an experienceTime of 0, so checkAppInstall completes it as soon as its package
        // is present.
        assertEquals(TaskState.COMPLETED, task("quick").getTaskState());
        task("app").getTaskContent().verifyByApp = true;
        TaskCheckInstall.getInstance().checkAppInstall(task("app"), "com.example.game");
        // With verifyByApp set, the same call leaves app's state unset even though
        // com.example.game was installed above.
        assertNull(task("app").getTaskState());
    }

    @Test
    public void theBannerIsRefusedWhileAnotherTaskViewOrRunIsOn() {
        // With no flag on, the banner is allowed. Each flag below is turned on alone and then off
        // again, so every check isolates one flag that refuses the banner.
        assertTrue(TaskAgent.hasBannerTaskData());
        ITaskManger.getInstance().setShowNativeIng(true);
        assertFalse(TaskAgent.hasBannerTaskData());
        ITaskManger.getInstance().setShowNativeIng(false);
        TaskActuatorManager.getInstance().setShowDetailIng(true);
        assertFalse(TaskAgent.hasBannerTaskData());
        TaskActuatorManager.getInstance().setShowDetailIng(false);
        ITaskManger.getInstance().setExecuteInterstitial(true);
        assertFalse(TaskAgent.hasBannerTaskData());
        ITaskManger.getInstance().setExecuteInterstitial(false);
        TaskActuatorManager.getInstance().setShowBannerRule(true);
        assertFalse(TaskAgent.hasBannerTaskData());
        TaskActuatorManager.getInstance().setShowBannerRule(false);
        TaskActuatorManager.getInstance().setExecuteSingleTask(true);
        assertFalse(TaskAgent.hasBannerTaskData());
        TaskActuatorManager.getInstance().setExecuteSingleTask(false);
        ITaskManger.getInstance().setShowTaskListIng(true);
        assertFalse(TaskAgent.hasBannerTaskData());
        ITaskManger.getInstance().setShowTaskListIng(false);

        // The task interstitial needs a current activity to show in.
        BaseAgent.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        TaskAgent.showTaskInterstitialView("home", null);
        assertFalse(TaskAgent.hasBannerTaskData());
        // The first query after the show answers false and the very next one answers true, so the
        // refusal holds for one query only.
        assertTrue(TaskAgent.hasBannerTaskData());
    }
}
