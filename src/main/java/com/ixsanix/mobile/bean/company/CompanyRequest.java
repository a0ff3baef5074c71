/*
 * Sends the company details the app creates or edits: identity, contact, region, legal
 * representative, attachment locations, login accounts and an order key. It extends
 * BusinessRequestBean and is parcelled by writing the parent's data first, then this class's
 * fields in a fixed order. The Parcel constructor replays that order exactly. Nullable Integer
 * fields are encoded with a presence byte so that null survives the trip.
 */
package com.ixsanix.mobile.bean.company;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.BusinessRequestBean;

/**
 * 发送获取企业信息请求
 *
 */
public class CompanyRequest extends BusinessRequestBean {
    /**
     * An Integer rather than an int so that "not sent" can be represented as null, which the
     * parcel code preserves through a presence byte.
     */
    private Integer companyId;//企业ID，创建企业不用传递该参数
    private Integer userId;//个人用户ID
    private String name;//企业名称
    private String shortName;//企业简称
    private String socialCreditCode;//统一社会信用代码
    private String telephone;//联系方式
    private String address;//企业地址
    private Integer userType;//用户类型
    private String logo;//Logo照片
    /**
     * Several login accounts travel as one array and are parcelled with writeStringArray and
     * createStringArray.
     */
    private String[] loginName;//登录账号（可维护多个）
    private String scanCodeKey;//订单号
    private String entProvince;//所属省份
    private String entCity;//所属城市
    private String entCounty;//所属县
    private String corporateName;//法人姓名
    private String corporateCardNum;//法人身份证号
    private String authorizationAnnex;//企业授权委托书附件地址
    private String license;//企业营业执照附件地址

    public CompanyRequest() {
    }

    public String getAddress() {
        return address;
    }

    public String getAuthorizationAnnex() {
        return authorizationAnnex;
    }

    public Integer getCompanyId() {
        return companyId;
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

    public String getLicense() {
        return license;
    }

    public String[] getLoginName() {
        return loginName;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getScanCodeKey() {
        return scanCodeKey;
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

    public Integer getUserId() {
        return userId;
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

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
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

    public void setLicense(String license) {
        this.license = license;
    }

    public void setLoginName(String[] loginName) {
        this.loginName = loginName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScanCodeKey(String scanCodeKey) {
        this.scanCodeKey = scanCodeKey;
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

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    /**
     * Layout after the parent's data: companyId, userId, six strings, the loginName array,
     * userType, then eight strings. Each nullable Integer is one flag byte, followed by an int
     * only when the flag is 1. For example, companyId null and userId 7 produce byte 0, byte 1,
     * int 7. A reader that skipped the flag check would take the next field's bytes as the int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // When creating a company, companyId is left null, so only the 0 flag is written and no
        // int follows.
        if(companyId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.companyId);
        }
        if(userId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.userId);
        }
        dest.writeString(this.name);
        dest.writeString(this.shortName);
        dest.writeString(this.socialCreditCode);
        dest.writeString(this.telephone);
        dest.writeString(this.address);
        dest.writeString(this.logo);
        // Parcel writes a length of -1 for a null array, so a null loginName comes back as null
        // from createStringArray rather than as an empty array.
        dest.writeStringArray(this.loginName);
        // userType sits after loginName and before scanCodeKey. Its position in the stream matters
        // as much as its value, so it must move on both sides together.
        if(userType == null) {
            dest.writeByte((byte) 0);
        } else{
            dest.writeByte((byte) 1);
            dest.writeInt(this.userType);
        }
        dest.writeString(this.scanCodeKey);
        dest.writeString(this.entProvince);
        dest.writeString(this.entCity);
        dest.writeString(this.entCounty);
        dest.writeString(this.corporateName);
        dest.writeString(this.corporateCardNum);
        dest.writeString(this.authorizationAnnex);
        dest.writeString(this.license);
    }

    public static final Parcelable.Creator<CompanyRequest> CREATOR = new Parcelable.Creator<CompanyRequest>() {
        @Override
        public CompanyRequest createFromParcel(Parcel source) {
            return new CompanyRequest(source);
        }

        @Override
        public CompanyRequest[] newArray(int size) {
            return new CompanyRequest[size];
        }
    };

    /**
     * Mirrors writeToParcel step by step, after letting the parent consume its own fields. Any
     * field added to the class must be added at the same position in both methods.
     */
    public CompanyRequest(Parcel parcel) {
        super(parcel);
        // A flag of 0 means the writer had null and wrote no int, so nothing more is read for this
        // field. Any other value means an int follows.
        if (parcel.readByte() == 0) {
            this.companyId = null;
        } else {
            this.companyId = Integer.valueOf(parcel.readInt());
        }
        if (parcel.readByte() == 0) {
            this.userId = null;
        } else {
            this.userId = Integer.valueOf(parcel.readInt());
        }
        this.name = parcel.readString();
        this.shortName = parcel.readString();
        this.socialCreditCode = parcel.readString();
        this.telephone = parcel.readString();
        this.address = parcel.readString();
        this.logo = parcel.readString();
        // Paired with writeStringArray; it returns null when the stored length is negative,
        // matching a null array on the writing side.
        this.loginName = parcel.createStringArray();
        if (parcel.readByte() == 0) {
            this.userType = null;
        } else {
            this.userType = Integer.valueOf(parcel.readInt());
        }
        this.scanCodeKey = parcel.readString();
        this.entProvince = parcel.readString();
        this.entCity = parcel.readString();
        this.entCounty = parcel.readString();
        this.corporateName = parcel.readString();
        this.corporateCardNum = parcel.readString();
        this.authorizationAnnex = parcel.readString();
        this.license = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
