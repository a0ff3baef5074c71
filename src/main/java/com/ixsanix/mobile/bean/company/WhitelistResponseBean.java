/*
 * Holds one whitelist entry from a response, a company ID and a login account. It is parcelled as
 * a flag byte for companyId, an int only when that flag is 1, then the login string. The Parcel
 * constructor reads those items back in the same order. For example, companyId 3 and login "a"
 * travel as byte 1, int 3, string "a".
 */
package com.ixsanix.mobile.bean.company;

import android.os.Parcel;
import android.os.Parcelable;

public class WhitelistResponseBean implements Parcelable{
    private Integer companyId;//企业ID
    private String loginName;//登录账号

    public WhitelistResponseBean(Parcel parcel){
        if (parcel.readByte() == 0) {
            this.companyId = null;
        } else {
            this.companyId = Integer.valueOf(parcel.readInt());
        }
        this.loginName = parcel.readString();
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(companyId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.companyId);
        }
        dest.writeString(this.loginName);
    }

    public static final Creator<WhitelistResponseBean> CREATOR = new Creator<WhitelistResponseBean>() {
        @Override
        public WhitelistResponseBean createFromParcel(Parcel in) {
            return new WhitelistResponseBean(in);
        }

        @Override
        public WhitelistResponseBean[] newArray(int size) {
            return new WhitelistResponseBean[size];
        }
    };
}
