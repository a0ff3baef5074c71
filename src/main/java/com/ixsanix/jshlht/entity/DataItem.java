package com.ixsanix.jshlht.entity;

/**
 * A title and value row, as shown in a detail list.
 */
public class DataItem {

    private final String title;
    private final String value;

    public DataItem(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
