/*
 * Congratulates the user on earned rewards. onCreate inflates the layout, blocks cancel by outside
 * touch and localizes the title and button. It then shows the message after a localized "earn
 * rewards" prefix. The button and the close icon both dismiss it.
 */
package com.peldera.stgm.task.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldera.stgm.R;
import com.peldera.stgm.task.manager.TaskLanguageManager;

class TaskRewardsMsgDialog extends Dialog implements View.OnClickListener {

    private String mMsg;
    private TextView tvRewardsMsg;

    /**
     * The message is appended directly to the prefix; TaskShowMsg passes text such as " 5 gems",
     * which carries its own leading space.
     */
    public TaskRewardsMsgDialog(Context context, int themeResId, String msg) {
        super(context, themeResId);
        this.mMsg = msg;
    }

    /**
     * Must run after initView, which looks up the text view; before that, it does nothing.
     */
    private void showRewardsMsg() {
        if (tvRewardsMsg != null) {
            tvRewardsMsg.setText(TaskLanguageManager.getInstance().matchEarnRewardsLang() + mMsg);
        }
    }

    private void initView() {

        TextView tvButton = findViewById(R.id.peldera_tvButton);
        TextView tvTitle = findViewById(R.id.peldera_tv_congratulations);
        ImageView ivClose = findViewById(R.id.peldera_ivClose);
        tvRewardsMsg = findViewById(R.id.peldera_tv_rewards_msg);

        if (tvTitle != null) {
            tvTitle.setText(TaskLanguageManager.getInstance().matchCongratulationLang());
        }

        if (tvButton != null) {
            tvButton.setText(TaskLanguageManager.getInstance().matchGotItLang());
            tvButton.setOnClickListener(this);
        }
        // Unlike the title and button, the close icon is used without a null check, so the layout
        // must contain it.
        ivClose.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            // Both ids dismiss the dialog and drop the message view reference; any other view is
            // ignored.
            if (v.getId() == R.id.peldera_tvButton) {
                dismiss();
                if (tvRewardsMsg != null) {
                    tvRewardsMsg = null;
                }
            } else if (v.getId() == R.id.peldera_ivClose) {
                dismiss();
                if (tvRewardsMsg != null) {
                    tvRewardsMsg = null;
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, because initView looks up its children,
        // and the message is shown only after that lookup.
        setContentView(R.layout.peldera_rewardsmsg_dialog);

        setCanceledOnTouchOutside(false);
        initView();
        showRewardsMsg();
    }
}
