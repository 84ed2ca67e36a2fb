package com.peldera.stgm.task.bean;

/**
 * One step of a task: how long the player has to try it, whether its offer shows the rule, and
 * its reward.
 */
public class TaskBranchBean {
    /** Seconds the player has to spend on the task; 0: done at once. */
    public long experienceTime;
    public boolean showRule;
    public String rewardsName;
    /**
     * Reward points; TaskControlBean.exchange turns them into coins.
     */
    public int rewards;

    public long getExperienceTime() {
        return experienceTime;
    }

    public void setExperienceTime(long experienceTime) {
        this.experienceTime = experienceTime;
    }

    public boolean isShowRule() {
        return showRule;
    }

    public String getRewardsName() {
        return rewardsName;
    }
}
