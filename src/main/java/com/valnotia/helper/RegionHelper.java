/*
 * Turns a three-level cascade of region data into province, city and area entities for the city
 * picker. parseRegions reads a JSON array of CascadeData with Gson type information and maps each
 * top-level node to a province. The private converters then go one level down at a time, copying
 * value into the id and label into the name. loadRegionJson and saveRegionJson read and write that
 * JSON under the same file name, region.json.
 */
package com.valnotia.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixsanix.jshlht.entity.CascadeData;
import com.ixsanix.ui.citypicker.entity.AreaEntity;
import com.ixsanix.ui.citypicker.entity.CityEntity;
import com.ixsanix.ui.citypicker.entity.ProvinceEntity;
import com.ixsanix.utils.utilcode.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RegionHelper {

    private static AreaEntity toAreaEntity(CascadeData data) {
        AreaEntity entity = new AreaEntity();
        entity.setAreaId(data.getValue());
        entity.setAreaName(data.getLabel());
        return entity;
    }

    private static CityEntity toCityEntity(CascadeData data) {
        CityEntity entity = new CityEntity();
        entity.setCityId(data.getValue());
        entity.setCityName(data.getLabel());
        List<AreaEntity> areas = new ArrayList<>();
        // A city's children become its areas. Anything nested below the area level is not copied.
        for (CascadeData child : data.getChildren()) {
            areas.add(toAreaEntity(child));
        }
        entity.setAreaList(areas);
        return entity;
    }

    private static ProvinceEntity toProvinceEntity(CascadeData data) {
        ProvinceEntity entity = new ProvinceEntity();
        entity.setProvinceId(data.getValue());
        entity.setProvinceName(data.getLabel());
        List<CityEntity> cities = new ArrayList<>();
        for (CascadeData child : data.getChildren()) {
            cities.add(toCityEntity(child));
        }
        entity.setCityList(cities);
        return entity;
    }

    public static String loadRegionJson(Context context) {
        return FileUtils.readTextFile(context, "region.json");
    }

    public static void saveRegionJson(Context context, String json) {
        // A null context or empty JSON is ignored, so an existing saved file is never overwritten
        // with nothing.
        if (context == null || TextUtils.isEmpty(json)) return;
        FileUtils.writeTextFile(context, "region.json", json);
    }

    /**
     * Returns a raw List whose elements are ProvinceEntity. An empty input string, or JSON that
     * parses to null or to an empty list, gives null instead of an empty list.
     */
    public static List parseRegions(String regionJson) {
        if (TextUtils.isEmpty(regionJson)) return null;
        Type type = new TypeToken<List<CascadeData>>() {}.getType();
        List<CascadeData> areas = JsonUtils.fromJsonByType(regionJson, type);
        if (areas == null || areas.isEmpty()) return null;
        List regions = new ArrayList();
        for (CascadeData area : areas) {
            regions.add(toProvinceEntity(area));
        }
        return regions;
    }
}
