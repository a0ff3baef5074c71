package com.ixsanix.jshlht.entity;

/**
 * One home banner picture: a local drawable when resourceId is set, otherwise an image URL.
 * resourceId -1 means no local drawable.
 */
public class BannerImage {

    private int resourceId = -1;
    private String url;

    public BannerImage() {
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getUrl() {
        return url;
    }
}
