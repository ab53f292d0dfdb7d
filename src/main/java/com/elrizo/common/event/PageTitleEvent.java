/*
 * Event carrying one page title string, set at construction and changeable through its setter.
 */
package com.elrizo.common.event;

public class PageTitleEvent {
    String title;

    public PageTitleEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
