package com.ixsanix.jshlht.entity;

import java.util.List;

/**
 * One node of the region cascade JSON (province, city, area): a code in value, a name in label and
 * the next level in children. Leaves may carry no children.
 */
public class CascadeData {

    private String value;
    private String label;
    private List<CascadeData> children;

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public List<CascadeData> getChildren() {
        return children;
    }
}
