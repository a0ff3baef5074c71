/*
 * Holds the company record a response returns: identity, contact, region, legal representative and
 * attachment locations. Unlike CompanyRequest it does not extend BusinessRequestBean, so its
 * parcel begins directly with the id flag. The Integer fields id and userType use a flag byte
 * followed by an optional int. The strings are written and read in one shared order.
 */
package com.ixsanix.mobile.bean.company;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parcel layout here is not the same as CompanyRequest's. There is no parent data, and logo
 * comes after userType instead of before it, so a parcel written by one class cannot be read by
 * the other.
 */
public class CompanyResponseBean implements Parcelable {
    private Integer id;//企业ID
    private String name;//企业名称
    private String shortName;//企业简称
    private String socialCreditCode;//统一社会信用代码
    private String telephone;//联系方式
    private String address;//企业地址
    private Integer userType;//用户类型
    private String logo;//Logo照片
    private String entProvince;//所属省份
    private String entCity;//所属城市
    private String entCounty;//所属县
    private String corporateName;//法人姓名
    private String corporateCardNum;//法人身份证号
    private String authorizationAnnex;//企业授权委托书附件地址
    private String license;//企业营业执照附件地址

    /**
     * Reads id, five strings, userType, then eight strings, in the order writeToParcel writes
     * them. There is no no-argument constructor, so instances come from a parcel or through
     * CREATOR.
     */
    public CompanyResponseBean(Parcel parcel){
        // A 0 byte stands for a null id with no int following. A 1 byte is followed by the int
        // value.
        if (parcel.readByte() == 0) {
            this.id = null;
        } else {
            this.id = Integer.valueOf(parcel.readInt());
        }
        this.name = parcel.readString();
        this.shortName = parcel.readString();
        this.socialCreditCode = parcel.readString();
        this.telephone = parcel.readString();
        this.address = parcel.readString();
        // The second flag sits between address and logo. For example, userType 2 is stored as byte
        // 1 then int 2, and null is stored as byte 0 alone.
        if (parcel.readByte() == 0) {
            this.userType = null;
        } else {
            this.userType = Integer.valueOf(parcel.readInt());
        }
        this.logo = parcel.readString();
        this.entProvince = parcel.readString();
        this.entCity = parcel.readString();
        this.entCounty = parcel.readString();
        this.corporateName = parcel.readString();
        this.corporateCardNum = parcel.readString();
        this.authorizationAnnex = parcel.readString();
        this.license = parcel.readString();
    }

    public String getAddress() {
        return address;
    }

    public String getAuthorizationAnnex() {
        return authorizationAnnex;
    }

    public String getCorporateCardNum() {
        return corporateCardNum;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public String getEntCity() {
        return entCity;
    }

    public String getEntCounty() {
        return entCounty;
    }

    public String getEntProvince() {
        return entProvince;
    }

    public Integer getId() {
        return id;
    }

    public String getLicense() {
        return license;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getSocialCreditCode() {
        return socialCreditCode;
    }

    public String getTelephone() {
        return telephone;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuthorizationAnnex(String authorizationAnnex) {
        this.authorizationAnnex = authorizationAnnex;
    }

    public void setCorporateCardNum(String corporateCardNum) {
        this.corporateCardNum = corporateCardNum;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public void setEntCity(String entCity) {
        this.entCity = entCity;
    }

    public void setEntCounty(String entCounty) {
        this.entCounty = entCounty;
    }

    public void setEntProvince(String entProvince) {
        this.entProvince = entProvince;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setSocialCreditCode(String socialCreditCode) {
        this.socialCreditCode = socialCreditCode;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must match the constructor field for field. For example, id 5 with userType null gives byte
     * 1, int 5, five strings, byte 0, then eight strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the flag before the value so that the reader knows whether an int follows.
        // Calling writeInt on a null Integer would throw when it is unboxed.
        if(id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.id);
        }
        dest.writeString(this.name);
        dest.writeString(this.shortName);
        dest.writeString(this.socialCreditCode);
        dest.writeString(this.telephone);
        dest.writeString(this.address);
        if(userType == null) {
            dest.writeByte((byte) 0);
        } else{
            dest.writeByte((byte) 1);
            dest.writeInt(this.userType);
        }
        dest.writeString(this.logo);
        dest.writeString(this.entProvince);
        dest.writeString(this.entCity);
        dest.writeString(this.entCounty);
        dest.writeString(this.corporateName);
        dest.writeString(this.corporateCardNum);
        dest.writeString(this.authorizationAnnex);
        dest.writeString(this.license);
    }

    /**
     * Lets Android rebuild the bean or an array of it from a parcel, for example when it is passed
     * in an Intent extra.
     */
    public static final Creator<CompanyResponseBean> CREATOR = new Creator<CompanyResponseBean>() {
        @Override
        public CompanyResponseBean createFromParcel(Parcel in) {
            return new CompanyResponseBean(in);
        }

        @Override
        public CompanyResponseBean[] newArray(int size) {
            return new CompanyResponseBean[size];
        }
    };
}
