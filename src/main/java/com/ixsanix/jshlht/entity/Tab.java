package com.ixsanix.jshlht.entity;

/**
 * A pager tab: type tells the page which records to show, title is the tab text.
 */
public class Tab {

    private final String type;
    private final String title;

    public Tab(String type, String title) {
        this.type = type;
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
