/*
 * Response holding a single UpgradeInfo payload next to the fields inherited from BaseResp,
 * reached through a plain getter and setter.
 */
package com.ixsanix.jshlht.entity.response;

import com.ixsanix.jshlht.entity.UpgradeInfo;

public class UpgradeResp extends BaseResp {

    private UpgradeInfo data;

    public UpgradeInfo getData() {
        return data;
    }

    public void setData(UpgradeInfo data) {
        this.data = data;
    }

}
