/*
 * Holds a user account record and makes it Parcelable. The record covers ids, name, identity type
 * and number, login name and password, address and contact fields, raUserId, status strings, a
 * reject reason and an Integer version. writeToParcel emits sixteen strings followed by version
 * via writeValue. The protected Parcel constructor, used by CREATOR, and the public readFromParcel
 * both read that same sequence back, so a field change must be made at the same position in all
 * three places.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {

    private String userId;
    private String userName;
    private String identityType;
    private String identityNum;
    private String loginName;
    private String loginPassword;
    /**
     * The fields are declared in the order userCity, address, userProvince. The Parcel order
     * follows this declaration order, not a grouping of the address fields.
     */
    private String userCity;
    private String address;
    private String userProvince;
    private String telephone;
    private String mobilePhone;
    private String email;
    private String raUserId;
    private String status;
    private String registerStatus;
    private String rejectReason;
    /**
     * Boxed so it can be null. It is written with writeValue and read with readValue so that a
     * null survives the round trip.
     */
    private Integer version;

    public UserInfo() {
    }

    public String getAddress() {
        return address;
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

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserProvince() {
        return userProvince;
    }

    /**
     * This may return null, so callers must check before unboxing.
     */
    public Integer getVersion() {
        return version;
    }

    /**
     * Overwrites every field of an existing instance from the Parcel, reading in the same order as
     * the Parcel constructor. It is not part of the Parcelable interface, and nothing in this
     * class calls it. The Parcel's read position must sit at the start of a block written by
     * writeToParcel, or each value lands in the wrong field.
     */
    public void readFromParcel(Parcel source) {
        this.userId = source.readString();
        this.userName = source.readString();
        this.identityType = source.readString();
        this.identityNum = source.readString();
        this.loginName = source.readString();
        this.loginPassword = source.readString();
        this.userCity = source.readString();
        this.address = source.readString();
        this.userProvince = source.readString();
        this.telephone = source.readString();
        this.mobilePhone = source.readString();
        this.email = source.readString();
        this.raUserId = source.readString();
        this.status = source.readString();
        this.registerStatus = source.readString();
        this.rejectReason = source.readString();
        // The cast holds because writeToParcel only ever stores an Integer or null in this slot.
        this.version = (Integer) source.readValue(Integer.class.getClassLoader());
    }

    public void setAddress(String address) {
        this.address = address;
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

    public void setUserId(String userId) {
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
     * Android finds this field by name to unmarshal instances. It always builds a fresh object
     * through the protected constructor rather than through readFromParcel.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored, so every field is written the same way whatever flags are passed. Null
     * strings come back as null because writeString records them with a marker.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.identityType);
        dest.writeString(this.identityNum);
        dest.writeString(this.loginName);
        dest.writeString(this.loginPassword);
        dest.writeString(this.userCity);
        dest.writeString(this.address);
        // userProvince follows address, which matches both readers. Moving it next to userCity
        // here alone would make the readers put the province value into address.
        dest.writeString(this.userProvince);
        dest.writeString(this.telephone);
        dest.writeString(this.mobilePhone);
        dest.writeString(this.email);
        dest.writeString(this.raUserId);
        dest.writeString(this.status);
        dest.writeString(this.registerStatus);
        dest.writeString(this.rejectReason);
        // writeValue writes a type tag before the int, or only a null tag. That lets the readers
        // restore either a boxed Integer or null.
        dest.writeValue(this.version);
    }

    /**
     * Protected, so Parcel data enters only through CREATOR or a subclass. Its body repeats the
     * sequence in readFromParcel, so the two must be edited together.
     */
    protected UserInfo(Parcel in) {
        this.userId = in.readString();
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
        this.raUserId = in.readString();
        this.status = in.readString();
        this.registerStatus = in.readString();
        this.rejectReason = in.readString();
        this.version = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
