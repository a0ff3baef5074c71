package com.ixsanix.ui.citypicker.entity;

import java.util.List;

/**
 * 区/县：an area of the city picker, with its towns (null or empty when it has none).
 */
public class AreaEntity {

    private String areaId;
    private String areaName;
    private List<TownEntity> townList;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<TownEntity> getTownList() {
        return townList;
    }
}
