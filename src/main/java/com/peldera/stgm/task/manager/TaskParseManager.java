package com.peldera.stgm.task.manager;

import com.peldera.stgm.nads.service.AdConfigService;
import com.peldera.stgm.task.bean.TaskControlBean;
import com.peldera.stgm.task.model.TaskDataImpl;
import com.peldera.stgm.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Reads the task offers from the SDK's settings, with the coin rate the game may set.
 */
public class TaskParseManager {
    private static final TaskParseManager instance = new TaskParseManager();

    private JSONObject parsed;
    private float exchange;
    private String currencyUnit;
    private int rewardsCount;
    private String rewardsIcon;

    public static TaskParseManager getInstance() {
        return instance;
    }

    /** Parses the settings' "task" part when the settings are new, and gives it to the task store. */
    public synchronized void parseTaskControlMsg() {
        JSONObject settings = AdConfigService.getInstance().taskSettings;
        // Compared by identity: only a different settings object is parsed, even when its content
        // is unchanged.
        if (settings == parsed) {
            return;
        }
        parsed = settings;
        // No settings give a null control, which is saved as well.
        TaskControlBean control = settings == null ? null : JsonUtils.parseObject(settings, TaskControlBean.class);
        // A game rate of 0 or less keeps the settings' own rate.
        if (control != null && exchange > 0) {
            control.exchange = exchange;
        }
        TaskDataImpl.getInstance().saveTaskControlMsg(control);
    }

    /** Coins per reward point; applies to the settings read next. */
    public void setExchange(float exchange) {
        // Settings that were already parsed keep their rate until a new settings object arrives.
        this.exchange = exchange;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public void setRewardsCount(int rewardsCount) {
        this.rewardsCount = rewardsCount;
    }

    public void setRewardsIcon(String rewardsIcon) {
        this.rewardsIcon = rewardsIcon;
    }
}
