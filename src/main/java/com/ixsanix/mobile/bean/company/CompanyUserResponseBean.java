/*
 * Describes one user linked to a company: ID, name, ID document number, login account, phone and
 * role type within the company. It is parcelled in a fixed order in which userId and
 * companyUserType are each written as a flag byte plus an optional int, so that null survives. The
 * Parcel constructor is the only constructor, and it reads back in the same sequence writeToParcel
 * uses.
 */
package com.ixsanix.mobile.bean.company;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyUserResponseBean implements Parcelable {
    private Integer userId;//用户Id
    private String userName;//用户姓名
    private String identityNum;//证件号码
    private String loginName;//用户登录账号
    private String mobilePhone;//手机号码
    private Integer companyUserType;//用户在企业的角色类型

    /**
     * Reads userId, four strings, then companyUserType. It checks each flag byte before reading an
     * int, so a null written on the other side stays null rather than becoming 0.
     */
    public CompanyUserResponseBean(Parcel parcel){
        if (parcel.readByte() == 0) {
            this.userId = null;
        } else {
            this.userId = Integer.valueOf(parcel.readInt());
        }
        this.userName = parcel.readString();
        this.identityNum = parcel.readString();
        this.loginName = parcel.readString();
        this.mobilePhone = parcel.readString();
        // The last field in the stream, so any field appended later must be written and read after
        // it.
        if (parcel.readByte() == 0) {
            this.companyUserType = null;
        } else {
            this.companyUserType = Integer.valueOf(parcel.readInt());
        }
    }

    public Integer getCompanyUserType() {
        return companyUserType;
    }

    public String getIdentityNum() {
        return identityNum;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setCompanyUserType(Integer companyUserType) {
        this.companyUserType = companyUserType;
    }

    public void setIdentityNum(String identityNum) {
        this.identityNum = identityNum;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * For example, userId 12 with companyUserType null writes byte 1, int 12, four strings, then
     * byte 0. The null check also avoids unboxing a null Integer in writeInt.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(userId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.userId);
        }
        dest.writeString(this.userName);
        dest.writeString(this.identityNum);
        dest.writeString(this.loginName);
        dest.writeString(this.mobilePhone);
        if(companyUserType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.companyUserType);
        }
    }

    /**
     * Rebuilds instances through the Parcel constructor. newArray gives Android an array of the
     * right element type when it unparcels lists or arrays.
     */
    public static final Parcelable.Creator<CompanyUserResponseBean> CREATOR = new Parcelable.Creator<CompanyUserResponseBean>() {
        @Override
        public CompanyUserResponseBean createFromParcel(Parcel source) {
            return new CompanyUserResponseBean(source);
        }

        @Override
        public CompanyUserResponseBean[] newArray(int size) {
            return new CompanyUserResponseBean[size];
        }
    };
}
