package com.ixsanix.ui.citypicker.entity;

/**
 * 镇/街道：a town of the city picker.
 */
public class TownEntity {

    private String townId;
    private String townName;

    public String getTownId() {
        return townId;
    }

    public String getTownName() {
        return townName;
    }
}
