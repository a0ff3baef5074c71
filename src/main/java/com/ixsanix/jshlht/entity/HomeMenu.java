/*
 * Describes one menu entry: an icon resource id, a display name, a menu type string and a new-item
 * flag. It does not implement Parcelable, unlike the other entities here, so it cannot be put into
 * a Parcel as it stands.
 */
package com.ixsanix.jshlht.entity;

public class HomeMenu {

    /**
     * These are the fixed values meant for menuType. Neither the setter nor the constructor checks
     * that a given string is one of them.
     */
    public static final String SEAL_MANAGER = "seal_manager";
    public static final String CERT_MANAGER = "cert_manager";
    public static final String INVOICE_MANAGER = "invoice_manager";
    public static final String ENTERPRISE_MANAGER = "enterprise_manager";
    public static final String MESSAGE_CENTER = "message_center";
    public static final String SCAN = "scan";
    public static final String MY_PROCESSING_RECORDS = "my_processing_records";

    private int iconResourceId;
    private String menuType;
    private String name;
    private boolean hasNew;

    public HomeMenu() {
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public String getMenuType() {
        return menuType;
    }

    public String getName() {
        return name;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public void setIconResourceId(int iconResourceId) {
        this.iconResourceId = iconResourceId;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets the three display fields but leaves hasNew at false until setHasNew is called.
     */
    public HomeMenu(int iconResourceId, String name, String menuType) {
        this.iconResourceId = iconResourceId;
        this.name = name;
        this.menuType = menuType;
    }
}
