/*
 * Holds the registration details of a business licence as eleven strings so they can be passed
 * between Android components as a Parcel. Callers fill an instance through the setters on the
 * no-arg constructor. writeToParcel flattens the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Any field may be null,
 * because writeString and readString carry null through unchanged.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BisLicInfo implements Parcelable {

    private String creditcode;     //统一社会信用代码
    private String name;    //企业名称
    private String type;    //企业类型 如：企业法人
    private String address;  //住所
    private String frname;    //法定代表人
    private String scope;    //经营范围
    private String time;    //营业期限
    private String regcap;     //注册资本
    private String date;     //成立时间
    private String form;   //登记机关
    private String date_issue; //核准日期

    public String getAddress() {
        return address;
    }

    public String getCreditcode() {
        return creditcode;
    }

    public String getDate() {
        return date;
    }

    public String getDate_issue() {
        return date_issue;
    }

    public String getForm() {
        return form;
    }

    public String getFrname() {
        return frname;
    }

    public String getName() {
        return name;
    }

    public String getRegcap() {
        return regcap;
    }

    public String getScope() {
        return scope;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreditcode(String creditcode) {
        this.creditcode = creditcode;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDate_issue(String date_issue) {
        this.date_issue = date_issue;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public void setFrname(String frname) {
        this.frname = frname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegcap(String regcap) {
        this.regcap = regcap;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Android looks up this static field by its exact name to rebuild instances when unparceling.
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<BisLicInfo> CREATOR = new Parcelable.Creator<BisLicInfo>() {
        @Override
        public BisLicInfo createFromParcel(Parcel source) {
            return new BisLicInfo(source);
        }

        @Override
        public BisLicInfo[] newArray(int size) {
            return new BisLicInfo[size];
        }
    };

    /**
     * Reads the eleven strings in exactly the order writeToParcel writes them. The Parcel holds no
     * field names, so swapping two lines on either side silently moves values, for example the
     * name value into creditcode.
     */
    protected BisLicInfo(Parcel in) {
        this.creditcode = in.readString();
        this.name = in.readString();
        this.type = in.readString();
        this.address = in.readString();
        this.frname = in.readString();
        this.scope = in.readString();
        this.time = in.readString();
        this.regcap = in.readString();
        this.date = in.readString();
        this.form = in.readString();
        this.date_issue = in.readString();
    }

    /**
     * No-arg constructor for building an instance with the setters; every field starts as null and
     * is parcelled as null until set.
     */
    public BisLicInfo() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.creditcode);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.address);
        dest.writeString(this.frname);
        dest.writeString(this.scope);
        dest.writeString(this.time);
        dest.writeString(this.regcap);
        dest.writeString(this.date);
        dest.writeString(this.form);
        dest.writeString(this.date_issue);
    }
}
