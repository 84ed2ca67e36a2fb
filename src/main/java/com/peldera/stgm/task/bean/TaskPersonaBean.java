package com.peldera.stgm.task.bean;

/**
 * The player, as the offers' tactics see them.
 */
public class TaskPersonaBean {
    /**
     * Matched exactly against TaskBean.tactics, so it must use the same country codes.
     */
    public String country;

    public TaskPersonaBean(String country) {
        this.country = country;
    }
}
