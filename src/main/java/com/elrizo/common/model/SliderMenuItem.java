/*
 * A plain holder for one menu row: the constructor stores the title, icon resource id and click
 * handler, and the getters return them as stored. Nothing here calls the handler; whoever reads
 * getClickHandler decides when it runs.
 */
package com.elrizo.common.model;

/**
 * One row of the slider menu: its title, icon, click handler and refresh state.
 */
public class SliderMenuItem {

    public enum Status {
        IDLE,
        REFRESHING,
        ERROR_IN_REFRESH
    }

    public interface ClickHandler {
        void handleMenuClick();
    }

    private CharSequence title;
    private int iconImageId;
    private ClickHandler clickHandler;
    /**
     * Every new item starts as IDLE, because the constructor takes no status.
     */
    private Status status = Status.IDLE;

    public SliderMenuItem(CharSequence title, int iconImageId, ClickHandler clickHandler) {
        this.title = title;
        this.iconImageId = iconImageId;
        this.clickHandler = clickHandler;
    }

    public CharSequence getTitle() {
        return title;
    }

    public int getIconImageId() {
        return iconImageId;
    }

    public ClickHandler getClickHandler() {
        return clickHandler;
    }

    public Status getStatus() {
        return status;
    }
}
