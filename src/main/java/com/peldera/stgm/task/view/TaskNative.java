/*
 * Embeds a task card, rendered in a WebView, inside the host layout. The constructor registers the
 * actuator under "sdk_native", sizes the card by device type and picks a template from the task's
 * native style. The caller then calls showTask, which hands the WebView and template to the
 * presenter. Window callbacks keep the shared "native showing" flag and report show and close
 * statistics once each, guarded by countShow and countClose. When the window becomes visible with
 * a completed or closed task, reloadNative swaps in a newly loaded task, actuator and WebView.
 */
package com.peldera.stgm.task.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.peldera.stgm.plugin.BaseAgent;
import com.peldera.stgm.task.TaskViewListener;
import com.peldera.stgm.task.actuator.TaskActuator;
import com.peldera.stgm.task.actuator.TaskActuatorFactory;
import com.peldera.stgm.task.bean.TaskBean;
import com.peldera.stgm.task.bean.TaskBranchBean;
import com.peldera.stgm.task.manager.ITaskManger;
import com.peldera.stgm.task.manager.TaskActuatorManager;
import com.peldera.stgm.task.manager.TaskManager;
import com.peldera.stgm.task.manager.TaskStatisticsManager;
import com.peldera.stgm.task.model.TaskStatistics;
import com.peldera.stgm.task.presenter.TaskActuatorImpl;
import com.peldera.stgm.task.presenter.TaskCheck;
import com.peldera.stgm.task.presenter.TaskPresenterImpl;
import com.peldera.stgm.task.presenter.TaskWebActivityImpl;
import com.peldera.stgm.task.util.TaskTools;
import com.peldera.stgm.utils.DLog;
import com.peldera.stgm.utils.DeviceUtil;

public class TaskNative extends RelativeLayout implements TaskView {


    private TaskViewListener mListener;
    private WebView webView;
    private String templateName;
    /**
     * True once a show event has been reported for the current task; onWindowVisibilityChanged
     * resets it before a reload so the new task's show is reported too.
     */
    private boolean countShow = false;
    /**
     * Ensures a close is counted at most once per reported show; setting countShow re-arms it.
     */
    private boolean countClose = false;
    private TaskActuator taskActuator;

    /**
     * The task and its task content must be non-null, since matchNativeTemplateName dereferences
     * both. Nothing is rendered until showTask is called.
     */
    public TaskNative(Activity activity, TaskBean task, TaskActuator actuator, TaskViewListener listener) {
        super(activity);
        this.taskActuator = actuator;
        this.mListener = listener;
        saveActuator(actuator);
        calculateViewSize(activity);
        matchNativeTemplateName(task);

    }

    /**
     * Creates no WebView, template or actuator, so showTask on an instance built this way has
     * nothing to render.
     */
    public TaskNative(Context context) {
        super(context);
    }

    /**
     * Phones get 320 by 250 dp and tablets exactly double that, 640 by 500 dp; both are converted
     * to pixels before the layout is built.
     */
    private void calculateViewSize(Activity activity) {
        int widthDP;
        int heightDP;
        if (DeviceUtil.isPad(getContext())) {
            widthDP = 640;
            heightDP = 500;
        } else {
            widthDP = 320;
            heightDP = 250;
        }
        initView(activity, DeviceUtil.dip2px(activity, widthDP), DeviceUtil.dip2px(activity, heightDP));
    }

    /**
     * Calling this again reuses an existing WebView but always adds a new FrameLayout holding it;
     * reloadNative() removes the old frame and nulls the WebView first so a fresh one is created.
     */
    private void initView(Activity activity, int width, int height) {
        // These params are set on this view itself, so its size inside the host parent is fixed to
        // the computed card size.
        RelativeLayout.LayoutParams nativeLayoutParams = new RelativeLayout.LayoutParams(width, height);
        setLayoutParams(nativeLayoutParams);

        if (webView == null) {
            webView = new WebView(getContext());
        }
        // The WebView setup and JS module registration run on every call, including when an
        // existing WebView is reused.
        TaskWebActivityImpl.getInstance().initWebView(activity, webView, false, null);
        TaskWebActivityImpl.getInstance().registerJsModule();
        ViewGroup.LayoutParams webLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(webLp);
        webView.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout tasklayout = new FrameLayout(getContext());
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(width, height);
        tasklayout.setLayoutParams(frameLayoutParams);
        tasklayout.addView(webView);
        // The ad label is added after the WebView, so the FrameLayout draws it on top of the
        // rendered card.
        tasklayout.addView(TaskManager.getInstance().getAdLabel(getContext(), 0));
        if (DLog.isDebug()) {
            DLog.d(" native add webView");
        }
        addView(tasklayout);

    }

    /**
     * "photo" maps to nativeHasResource, and an empty or "default" style maps to nativeRule or
     * nativeDesc by the current branch's rule flag. Any other style, or a null branch, leaves
     * templateName unchanged, which is null on the first call.
     */
    private void matchNativeTemplateName(TaskBean task) {
        String style = task.getTaskContent().getSdkNativeStyle();
        if (TextUtils.isEmpty(style)) {
            style = "default";
        }
        if ("photo".equals(style)) {
            templateName = "nativeHasResource";
        } else if ("default".equals(style)) {
            TaskBranchBean branchBean = TaskTools.getCurrentTaskBranch(task);
            if (branchBean != null) {
                if (branchBean.isShowRule()) {
                    templateName = "nativeRule";
                } else {
                    templateName = "nativeDesc";
                }
            }
        }
    }

    /**
     * Called only from onDetachedFromWindow. Nulling mListener means a later detach skips both
     * onClose and this cleanup.
     */
    private void recycle() {
        if (DLog.isDebug()) {
            DLog.d("task recycle native resource");
        }
        if (webView != null) {
            TaskTools.clearWebView(webView);
            webView = null;
        }
        if (!TextUtils.isEmpty(templateName)) {
            templateName = null;
        }
        if (mListener != null) {
            mListener = null;
        }
        if (taskActuator != null) {
            taskActuator = null;
        }
    }

    /**
     * Returns early without a current activity, because the view is re-sized against it. Old
     * content is torn down only after a replacement task has actually been loaded.
     */
    private void reloadNative() {
        if (BaseAgent.currentActivity == null) {
            return;
        }
        TaskPresenterImpl.getInstance().preloadTask(true);
        TaskBean task = (TaskBean) TaskPresenterImpl.getInstance().loadTask(false, ITaskManger.getInstance().getShownNativeType(), "sdk_native");
        if (task != null) {
            // The WebView's parent is the FrameLayout added by initView, so removing it drops both
            // the old card and its ad label.
            removeView((View) webView.getParent());
            TaskTools.clearWebView(webView);
            // With webView null, the initView call inside calculateViewSize creates a fresh
            // WebView instead of reusing the cleared one.
            webView = null;
            if (DLog.isDebug()) {
                DLog.d("task new native,taskId:" + task.getId() + " state:" + task.getTaskState());
            }

            TaskActuator actuator = TaskActuatorFactory.getTaskActuator(task);
            if (actuator != null) {
                // 跟新 任务所在的位置类型
                task.setEnterType("sdk_native"); // 存储 native 入口
                actuator.setTask(task);// 更新本Native 任务
                task.setShowLocationType("sdk_native"); // 这里存 触发场景类型
                this.taskActuator = null;
                this.taskActuator = actuator;
                saveActuator(this.taskActuator); // 这里需要替换 taskActuator 的引用存储
                // Rebuilds the layout and adds a new frame; this must run before showTask so the
                // template renders into the new WebView.
                calculateViewSize(BaseAgent.currentActivity);
                matchNativeTemplateName(task);
                showTask();
                // countShow was reset to false before this reload, so the new task's show is
                // reported once and the close counter is re-armed.
                if (!countShow) {
                    countShow = true;
                    countClose = false;
                    TaskActuatorManager.getInstance().setExecuteNativeSingleTask(false);
                    TaskStatistics.getInstance().singleTaskShow(task, "native");
                }
            }

        } else {
            if (DLog.isDebug()) {
                DLog.d("task == null");
            }
        }


    }



    /**
     * Registers the actuator under the "sdk_native" location key; the same key is used on reload
     * so the new actuator takes the old one's place.
     */
    private void saveActuator(TaskActuator actuator) {
        TaskActuatorImpl.getInstance().saveTaskActuator("sdk_native", actuator);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set on attach and cleared only on detach; visibility changes can set it again but never
        // clear it.
        ITaskManger.getInstance().setShowNativeIng(true);
        if (mListener != null) {
            mListener.onShow();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ITaskManger.getInstance().setShowNativeIng(false);
        // A close is counted only if a show was reported and no close has been counted yet. If the
        // single-task execution flag is set, that flag is cleared instead of counting the close.
        TaskPresenterImpl.getInstance().preloadTask(true);

        if (!countClose && countShow) {
            countClose = true;
            if (!TaskActuatorManager.getInstance().isExecuteNativeSingleTask()) {
                TaskStatisticsManager.getInstance().countViewClose();
            } else {
                TaskActuatorManager.getInstance().setExecuteNativeSingleTask(false);
            }
        }

        if (mListener != null) {
            mListener.onClose();
            recycle();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only VISIBLE is handled, so hiding the view leaves the showing flag set.
        if (visibility == View.VISIBLE) {
            ITaskManger.getInstance().setShowNativeIng(true);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (DLog.isDebug()) {
            DLog.d("task onWindowVisibilityChanged");
        }
        // On each return to visibility, a completed or closed task triggers a reload; any other
        // task has its show reported once, until the next reload or reset.
        if (visibility == View.VISIBLE) {
            if (taskActuator != null) {
                TaskBean task = taskActuator.getTask();
                // A missing task returns before the experience-time check, so that check runs only
                // when the actuator holds a task.
                if (task == null) return;
                TaskCheck.getInstance().checkTaskExperienceTime(false);
                if (TaskTools.isCompleteOrCloseTask(task)) {
                    if (DLog.isDebug()) {
                        DLog.d("task reload native task");
                    }
                    countShow = false; // 标记 重新加载此 native_Task 时可以再次上报 曝光
                    reloadNative();
                } else {
                    if (!countShow) {
                        countShow = true;
                        countClose = false;
                        TaskStatistics.getInstance().singleTaskShow(task, "native");
                    }
                }
            }
        }
    }


    /**
     * Depends on webView and templateName set by the constructor or reloadNative. After recycle,
     * both are null.
     */
    @Override
    public void showTask() {
        TaskPresenterImpl.getInstance().showTask(webView, templateName, false);
    }
}
