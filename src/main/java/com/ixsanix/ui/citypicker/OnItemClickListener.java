package com.ixsanix.ui.citypicker;

/**
 * CityPicker handlers cast item to the entity type of their level.
 */
public interface OnItemClickListener {
    /**
     * 条目点击回调
     * @param position 点击位置
     * @param item 点击的数据
     */
    void onItemClickListener(int position, Object item);
}
