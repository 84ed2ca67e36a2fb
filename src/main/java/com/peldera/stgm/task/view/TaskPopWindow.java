/*
 * Shows a task as a pop-up dialog: a WebView-rendered card with a close button and an ad label.
 * The constructor registers the actuator under the current pop-window location type. Only when the
 * task has a current branch does it pick a template, build the layout and install the dismiss
 * listener. showTask renders the card, shows the dialog and reports a show. On dismiss, the
 * listener resets the shared pop-up and banner-rule flags, preloads tasks and reports a close. The
 * close is skipped during single-task execution or while a detail view is showing. It then clears
 * the manager's dialog reference.
 */
package com.peldera.stgm.task.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peldera.stgm.R;
import com.peldera.stgm.task.actuator.TaskActuator;
import com.peldera.stgm.task.bean.TaskBean;
import com.peldera.stgm.task.bean.TaskBranchBean;
import com.peldera.stgm.task.manager.ITaskManger;
import com.peldera.stgm.task.manager.TaskActuatorManager;
import com.peldera.stgm.task.manager.TaskManager;
import com.peldera.stgm.task.model.TaskStatistics;
import com.peldera.stgm.task.presenter.TaskActuatorImpl;
import com.peldera.stgm.task.presenter.TaskPresenterImpl;
import com.peldera.stgm.task.presenter.TaskWebActivityImpl;
import com.peldera.stgm.task.util.TaskTools;
import com.peldera.stgm.utils.DLog;
import com.peldera.stgm.utils.DeviceUtil;

public class TaskPopWindow extends Dialog implements View.OnClickListener, TaskView {

    private static final String TAG = "TaskPopWindow";

    private WebView webView;
    private ImageView ivClose;
    private RelativeLayout container;
    private String templateName;
    /**
     * Package-private; the dismiss listener reads it at dismiss time and then clears it.
     */
    TaskActuator taskActuator;

    /**
     * If the task has no current branch, no content view or dismiss listener is set and
     * templateName stays null.
     */
    public TaskPopWindow(Activity context, int themeResId, TaskBean task, TaskActuator actuator) {
        super(context, themeResId);
        taskActuator = actuator;
        saveActuator(actuator);
        TaskBranchBean branchBean = TaskTools.getCurrentTaskBranch(task);
        if (branchBean != null) {
            matchTemplateName(branchBean);
            calculateViewSize(context, branchBean.isShowRule());
            setOnDismissListener(getOnDismissListener());

        }
    }



    /**
     * With a rule, the card is 452 by 254 dp in landscape and swapped to 254 by 452 dp in
     * portrait. Without a rule, it is 320 by 250 dp in either orientation.
     */
    private void calculateViewSize(Activity context, boolean hasRule) {
        int widthDp = 452;
        int heightDp = 254;
        if (hasRule) {
            if (TaskTools.isPortrait(context)) {
                widthDp = 254;
                heightDp = 452;
            }
        } else {
            widthDp = 320;
            heightDp = 250;
        }
        initView(context, DeviceUtil.dip2px(context, widthDp), DeviceUtil.dip2px(context, heightDp), hasRule);
    }

    /**
     * The listener reads taskActuator and the location type when the dialog is dismissed, not when
     * it was built.
     */
    private OnDismissListener getOnDismissListener() {
        return new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (DLog.isDebug()) {
                    DLog.d("TaskPopWindow pop window dismiss");
                }
                ITaskManger.getInstance().setShowIntersPop(false);
                TaskActuatorManager.getInstance().setShowBannerRule(false);
                TaskPresenterImpl.getInstance().preloadTask(false);
                // 当从初始化webView的关闭按钮点击或者 跳转链接 关闭弹窗时， 根据当前任务的状态来处理
                if (taskActuator != null) {
                    TaskBean mTask = taskActuator.getTask();
                    if (!TaskActuatorManager.getInstance().isExecuteSingleTask()) {
                        String type;
                        // A pop-up shown from the banner location reports its close as
                        // "popwindow", clears the task's banner-popup mark and re-registers the
                        // actuator under "sdk_banner". Any other location reports its own location
                        // type.
                        if ("sdk_banner".equals(ITaskManger.getInstance().getShowPopWindowLocationType())) {
                            type = "popwindow";
                            mTask.setBannerPopWindow(false);
                            TaskActuatorImpl.getInstance().updateTaskActuator(mTask, "sdk_banner");
                        } else {
                            type = ITaskManger.getInstance().getShowPopWindowLocationType();
                        }
                        if (!TaskActuatorManager.getInstance().isShowDetailIng()) {
                            TaskStatistics.getInstance().close(mTask, type);
                        }
                    }
                    // With the actuator dropped, a later dismiss of the same dialog reports no
                    // close and cannot update the task again.
                    taskActuator = null;
                }
                TaskManager.getInstance().clearShowDialog();




            }
        };
    }

    private View.OnTouchListener getOnTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Consumes only ACTION_MOVE, so drags never scroll the WebView while taps and
                // other actions still reach it.
                return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
            }
        };
    }

    /**
     * Called once, from the constructor through calculateViewSize. A second call would reuse the
     * container but add another card frame to it.
     */
    private void initView(Activity context, int width, int height, boolean hasRule) {
        // 包含模板和广告标签的父容器
        if (container == null) {
            container = new RelativeLayout(getContext());
        }
        RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        containerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.setLayoutParams(containerLayoutParams);
        FrameLayout tasklayout = new FrameLayout(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        tasklayout.setLayoutParams(layoutParams);
        tasklayout.setBackgroundColor(Color.TRANSPARENT);
        // The rule is added to the same params object already set on the frame, so it still takes
        // effect at layout time.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        if (webView == null) {
            webView = new WebView(getContext());
        }
        TaskWebActivityImpl.getInstance().initWebView(context, webView, false, null);
        TaskWebActivityImpl.getInstance().registerJsModule();
        RelativeLayout.LayoutParams webLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(webLp);

        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setOnTouchListener(getOnTouchListener()); // 拦截消费滑动事件
        tasklayout.addView(webView);

            if (ivClose == null) {
                ivClose = new ImageView(getContext());
            }
            FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            ivClose.setOnClickListener(this);
            // Places the close icon at the top end of the card, with 8 dp margins on the top and
            // end sides only.
            closeParams.gravity = Gravity.END;
            int h = DeviceUtil.dip2px(this.getContext(), 8);
            closeParams.setMargins(0, h, h, 0);
            ivClose.setLayoutParams(closeParams);
            // Portrait cards with a rule get the white icon; every other layout gets the black
            // one.
            if (hasRule && TaskTools.isPortrait(getContext())) {
                ivClose.setImageResource(R.mipmap.peldera_task_white_close);
            } else {
                ivClose.setImageResource(R.mipmap.peldera_task_blackclose);
            }
            tasklayout.addView(ivClose);

        int adType;
        // -1 is MATCH_PARENT; the sizes here come from positive dp values, so the label uses type
        // 1 unless dip2px returns -1.
        if (width == -1 || height == -1) {
            adType = 0;
        } else {
            adType = 1;
        }
        tasklayout.addView(TaskManager.getInstance().getAdLabel(getContext(), adType));


        container.addView(tasklayout);
        setContentView(container);

    }

    /**
     * A null branch falls back to interstitialDesc, although the constructor only calls this with
     * a non-null branch.
     */
    private void matchTemplateName(TaskBranchBean branchBean) {
        if (branchBean != null) {
            if (branchBean.isShowRule()) {
                templateName = "interstitial";
            } else {
                templateName = "interstitialDesc";
            }
        } else {
            templateName = "interstitialDesc";
        }
    }


    /**
     * The key is the location type at construction time; the dismiss listener reads the type again
     * when the dialog closes.
     */
    private void saveActuator(TaskActuator actuator) {
        TaskActuatorImpl.getInstance().saveTaskActuator(ITaskManger.getInstance().getShowPopWindowLocationType(), actuator);
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            // Only the close icon is handled, and dismiss() runs the dismiss listener installed by
            // the constructor.
            if (v == ivClose) {
                dismiss();
            }
        }
    }

    /**
     * Clears the WebView and drops every view reference; a later showTask would pass a null
     * WebView and template.
     */
    public void recycle() {
        if (DLog.isDebug()) {
            DLog.d("task recycle popWidow resource");
        }
        if (container != null) {
            container.removeAllViews(); // 需要手动删除其子view
            container = null;
        }
        if (webView != null) {
            TaskTools.clearWebView(webView);
            webView = null;
        }
        if (!TextUtils.isEmpty(templateName)) {
            templateName = null;
        }
        if (ivClose != null) {
            ivClose = null;
        }
        if (taskActuator != null) {
            taskActuator = null;
        }

    }


    @Override
    public void showTask() {
        // The card is rendered before show(), and the show is reported only while the actuator is
        // still held.
        TaskPresenterImpl.getInstance().showTask(webView, templateName, false);
        show();
        if (taskActuator != null) {
            TaskBean task = taskActuator.getTask();
            TaskStatistics.getInstance().singleTaskShow(task, "PopWindow");
        }

    }
}
