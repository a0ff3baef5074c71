/*
 * Plain holder for one province of the city picker: id, name and its list of cities, read and
 * written through getters and setters with no checks.
 */
package com.ixsanix.ui.citypicker.entity;

import java.util.List;

/**
 * 省：a province of the city picker, with its cities.
 */
public class ProvinceEntity {

    private String provinceId;
    private String provinceName;
    /**
     * The setter stores the list it is given, not a copy.
     */
    private List<CityEntity> cityList;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public List<CityEntity> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityEntity> cityList) {
        this.cityList = cityList;
    }
}
