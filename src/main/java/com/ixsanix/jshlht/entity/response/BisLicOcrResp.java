/*
 * Carries a BisLicInfo payload in the shared response shape through a plain getter and setter.
 */
package com.ixsanix.jshlht.entity.response;

import com.ixsanix.jshlht.entity.BisLicInfo;

public class BisLicOcrResp extends BaseResp {
    private BisLicInfo data;

    public BisLicInfo getData() {
        return data;
    }

    public void setData(BisLicInfo data) {
        this.data = data;
    }
}
