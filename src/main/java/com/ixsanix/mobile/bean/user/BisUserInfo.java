/*
 * Holds a user record that is sent as a business request and passed between Android components as
 * a Parcelable. writeToParcel first lets the BusinessRequestBean parent write its own fields, then
 * appends this class's fields in a fixed order. The Parcel constructor reads them back in exactly
 * that order, after the parent constructor has consumed its share. The two Integer fields carry a
 * presence byte so that null survives the round trip, while the String fields rely on Parcel's own
 * null handling.
 */
package com.ixsanix.mobile.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.BusinessRequestBean;

public class BisUserInfo extends BusinessRequestBean {
    /**
     * Boxed rather than int so an absent id can stay null, which writeToParcel encodes with a
     * presence byte.
     */
    private Integer userId;
    private String userName;
    private String identityType;
    private String identityNum;
    private String loginName;
    private String loginPassword;
    private String userCity;
    private String address;
    private String userProvince;
    private String telephone;
    private String mobilePhone;
    private String email;
    private String code;
    private String raUserId;
    private String status;
    private String registerStatus;
    private String rejectReason;
    /**
     * Boxed like userId and written last in the parcel behind its own presence byte.
     */
    private Integer version;

    public String getAddress() {
        return address;
    }

    public String getCode() {
        return code;
    }

    public String getEmail() {
        return email;
    }

    public String getIdentityNum() {
        return identityNum;
    }

    public String getIdentityType() {
        return identityType;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getRaUserId() {
        return raUserId;
    }

    public String getRegisterStatus() {
        return registerStatus;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public String getStatus() {
        return status;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUserCity() {
        return userCity;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserProvince() {
        return userProvince;
    }

    public Integer getVersion() {
        return version;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdentityNum(String identityNum) {
        this.identityNum = identityNum;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setRaUserId(String raUserId) {
        this.raUserId = raUserId;
    }

    public void setRegisterStatus(String registerStatus) {
        this.registerStatus = registerStatus;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserProvince(String userProvince) {
        this.userProvince = userProvince;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * Returns 0 because no field holds a file descriptor, so the CONTENTS_FILE_DESCRIPTOR flag is
     * not reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework uses this to rebuild instances. It delegates to the Parcel constructor, so any
     * change to the write order must be matched there.
     */
    public static final Parcelable.Creator<BisUserInfo> CREATOR = new Parcelable.Creator<BisUserInfo>() {
        @Override
        public BisUserInfo createFromParcel(Parcel source) {
            return new BisUserInfo(source);
        }

        @Override
        public BisUserInfo[] newArray(int size) {
            return new BisUserInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first, and the Parcel constructor calls super(in) first for the same
        // reason. Swapping either side would shift every later read.
        super.writeToParcel(dest, flags);
        // Nullable Integer encoding: byte 0 on its own means null, and byte 1 is followed by the
        // int. For a userId of 42 the parcel gets 1 then 42; for null it gets only 0, so the
        // reader must check the byte before reading an int.
        if (this.userId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.userId);
        }
        // The strings are written in this exact sequence. writeString stores null as a marker, so
        // these fields need no presence byte.
        dest.writeString(this.userName);
        dest.writeString(this.identityType);
        dest.writeString(this.identityNum);
        dest.writeString(this.loginName);
        dest.writeString(this.loginPassword);
        dest.writeString(this.userCity);
        dest.writeString(this.address);
        dest.writeString(this.userProvince);
        dest.writeString(this.telephone);
        dest.writeString(this.mobilePhone);
        dest.writeString(this.email);
        dest.writeString(this.code);
        dest.writeString(this.raUserId);
        dest.writeString(this.status);
        dest.writeString(this.registerStatus);
        dest.writeString(this.rejectReason);
        // Uses the same presence-byte scheme as userId, placed after the last string.
        if (this.version == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.version);
        }
    }

    /**
     * No-argument constructor for building an instance in code; every field starts as null.
     */
    public BisUserInfo() {
    }

    public BisUserInfo(Parcel in) {
        // Must run before any local read so that the parent's share of the parcel is consumed
        // first.
        super(in);
        // Reads the presence byte written by writeToParcel. A 0 restores null instead of reading
        // an int that was never written.
        if (in.readByte() == 0) {
            this.userId = null;
        } else {
            this.userId = in.readInt();
        }
        // These reads mirror the writes one for one, so adding a field means inserting it at the
        // same position on both sides.
        this.userName = in.readString();
        this.identityType = in.readString();
        this.identityNum = in.readString();
        this.loginName = in.readString();
        this.loginPassword = in.readString();
        this.userCity = in.readString();
        this.address = in.readString();
        this.userProvince = in.readString();
        this.telephone = in.readString();
        this.mobilePhone = in.readString();
        this.email = in.readString();
        this.code = in.readString();
        this.raUserId = in.readString();
        this.status = in.readString();
        this.registerStatus = in.readString();
        this.rejectReason = in.readString();
        if (in.readByte() == 0) {
            this.version = null;
        } else {
            this.version = in.readInt();
        }
    }
}
