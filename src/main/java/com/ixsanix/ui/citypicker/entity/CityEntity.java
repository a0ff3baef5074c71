/*
 * Plain holder for one city of the city picker: id, name and its list of areas, read and written
 * through getters and setters with no checks.
 */
package com.ixsanix.ui.citypicker.entity;

import java.util.List;

/**
 * 市：a city of the city picker, with its areas.
 */
public class CityEntity {

    private String cityId;
    private String cityName;
    /**
     * Stored as given, with no copy made.
     */
    private List<AreaEntity> areaList;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public List<AreaEntity> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<AreaEntity> areaList) {
        this.areaList = areaList;
    }
}
