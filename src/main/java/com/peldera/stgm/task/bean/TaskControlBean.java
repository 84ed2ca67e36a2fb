package com.peldera.stgm.task.bean;

import java.util.ArrayList;

/**
 * The settings of the task offers: the switch, the coin rate, how many tasks a player may follow
 * at once, the task type the SDK's places show, and the offers.
 */
public class TaskControlBean {
    public boolean open;
    /**
     * 1 unless the settings or TaskParseManager.setExchange set another rate.
     */
    public double exchange = 1;
    /** 0: no limit. */
    public int followMax;
    /** 0: any type; else the id of the one type shown (see TaskStatisticsManager.getTaskType). */
    public int showTaskType;
    public ArrayList<TaskBean> tasks = new ArrayList<TaskBean>();
}
