/*
 * Holds one enterprise or institution record as string fields with getters and setters, and passes
 * it between Android components as a Parcelable. writeToParcel and the protected Parcel
 * constructor must handle the same fields in the same order, and CREATOR connects that constructor
 * to the framework. The only method with logic is getEncCorporateCardNum. It turns the Base64
 * ciphertext in encCorporateCardNum into plain text using SmCrypto.sm4Decrypt and a key built from
 * the account in AppSettings. It caches that text in the field, and it falls back to
 * corporateCardNum when there is nothing to decrypt or decryption fails.
 */
package com.ixsanix.jshlht.entity;

import app.util.ValidationUtils;
import app.util.SmCrypto;

import logging.Logger;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.valnotia.helper.AppSettings;

public class CompanyInfo implements Parcelable {

    private String id;
    /**
     * 企事业单位名称
     */
    private String name;
    /**
     * 企事业单位简称
     */
    private String shortName;
    /**
     * 社会统一信用代码
     */
    private String socialCreditCode;
    /**
     * 联系方式
     */
    private String telephone;
    /**
     * 联系地址
     */
    private String address;
    /**
     * 用户类型
     */
    private String userType;
    /**
     * 单位logo
     */
    private String logo;
    /**
     * 省
     */
    private String entProvince;
    /**
     * 地级市
     */
    private String entCity;
    /**
     * 市辖区
     */
    private String entCounty;
    /**
     * 法人姓名
     */
    private String corporateName;
    /**
     * 法人证件号码
     */
    private String corporateCardNum;
    /**
     * Holds the legal-person ID number as Base64 ciphertext until a successful
     * getEncCorporateCardNum call replaces it with the decrypted text. It is parcelled in
     * whichever of the two states it is in at that moment.
     */
    private String encCorporateCardNum;
    /**
     * 委托书
     */
    private String authorizationAnnex;
    /**
     * 营业执照
     */
    private String license;
    /**
     * 审核状态
     */
    private String auditStatus;
    /**
     * 用户申请标志
     */
    private String userApplyFlag;
    /**
     * 请求时间
     */
    private String requestTime;
    /**
     * 通过时间
     */
    private String passTime;
    /**
     * 用户提交时间
     */
    private String userRequestTime;
    /**
     * 用户通过时间
     */
    private String userPassTime;
    /**
     * 请求路径
     */
    private String requestPath;
    /**
     * 拒绝原因
     */
    private String rejectReason;
    /**
     * 申请原因
     */
    private String applyReason;

    /**
     * Selection flag set only through setSelected; it is parcelled last, as a single byte.
     */
    private boolean isSelected;

    public CompanyInfo() {
    }

    public String getAddress() {
        return address;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public String getAuditStatus() {
        return auditStatus;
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

    /**
     * The result is encCorporateCardNum when it already passes the checksum test or has just been
     * decrypted. It is corporateCardNum when the encrypted field is empty or decryption throws. It
     * is the stored value unchanged when the account is empty or too short to form a key.
     */
    public String getEncCorporateCardNum() {
        // Empty or null ciphertext means there is no encrypted copy, so the plain field is
        // returned, and that field may itself be null.
        if (TextUtils.isEmpty(encCorporateCardNum)) {
            return corporateCardNum;
        }
        // A value that passes ValidationUtils.isValidIdCardChecksum is treated as plain text,
        // whether it was supplied that way or decrypted by an earlier call, so decryption happens
        // at most once per object.
        if (!ValidationUtils.isValidIdCardChecksum(encCorporateCardNum)) {
            String decodedString;
            try {
                // Text that is not valid Base64 makes decode throw, and the catch below turns that
                // into the plain-field fallback.
                byte[] base64Bytes = Base64.decode(encCorporateCardNum, Base64.NO_WRAP);
                // The key is read from AppSettings at call time, so the outcome depends on which
                // account is stored when the getter runs.
                String account = AppSettings.getInstance().getAccount();
                if (!TextUtils.isEmpty(account)) {
                    // the key is the first 16 characters of the doubled account
                    account = account + account;
                    // Doubling lets shorter accounts still reach 16 characters. A 10-character
                    // account becomes 20 and its first 16 form the key. A 7-character account
                    // gives only 14, so this branch is skipped and the ciphertext is returned as
                    // it stands.
                    if (account.length() >= 16) {
                        decodedString = account.substring(0, 16);
                        // The key bytes come from the default charset, and the Base64-decoded
                        // bytes are decrypted with "PKCS7Padding" named as the padding.
                        byte[] decryptBytes = SmCrypto.sm4Decrypt(decodedString.getBytes(), base64Bytes, "PKCS7Padding");
                        // Writing the result back caches it, so the next call passes the checksum
                        // test and returns without decrypting again. The bytes go through
                        // SmCrypto.stripTrailingFF before the String is built.
                        encCorporateCardNum = new String(SmCrypto.stripTrailingFF(decryptBytes));
                    }
                }
            } catch (Exception e) {
                // Any decode or decrypt failure is logged and answered with the plain field.
                // encCorporateCardNum is left untouched, so a later call tries again.
                Logger.error(e);
                return corporateCardNum;
            }
        }

        return encCorporateCardNum;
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

    public String getId() {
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

    public String getPassTime() {
        return passTime;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public String getRequestPath() {
        return requestPath;
    }

    public String getRequestTime() {
        return requestTime;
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

    public String getUserApplyFlag() {
        return userApplyFlag;
    }

    public String getUserPassTime() {
        return userPassTime;
    }

    public String getUserRequestTime() {
        return userRequestTime;
    }

    public String getUserType() {
        return userType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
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

    public void setEncCorporateCardNum(String encCorporateCardNum) {
        this.encCorporateCardNum = encCorporateCardNum;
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

    public void setId(String id) {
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

    public void setPassTime(String passTime) {
        this.passTime = passTime;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setRequestPath(String requestPath) {
        this.requestPath = requestPath;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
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

    public void setUserApplyFlag(String userApplyFlag) {
        this.userApplyFlag = userApplyFlag;
    }

    public void setUserPassTime(String userPassTime) {
        this.userPassTime = userPassTime;
    }

    public void setUserRequestTime(String userRequestTime) {
        this.userRequestTime = userRequestTime;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor reads back by position.
     * Adding, removing or reordering a field here without the same change there shifts every later
     * value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.shortName);
        dest.writeString(this.socialCreditCode);
        dest.writeString(this.telephone);
        dest.writeString(this.address);
        dest.writeString(this.userType);
        dest.writeString(this.logo);
        dest.writeString(this.entProvince);
        dest.writeString(this.entCity);
        dest.writeString(this.entCounty);
        dest.writeString(this.corporateName);
        dest.writeString(this.corporateCardNum);
        dest.writeString(this.encCorporateCardNum);
        dest.writeString(this.authorizationAnnex);
        dest.writeString(this.license);
        dest.writeString(this.auditStatus);
        dest.writeString(this.userApplyFlag);
        dest.writeString(this.requestTime);
        dest.writeString(this.passTime);
        dest.writeString(this.userRequestTime);
        dest.writeString(this.userPassTime);
        dest.writeString(this.requestPath);
        dest.writeString(this.rejectReason);
        dest.writeString(this.applyReason);
        // The boolean travels as one byte, 1 for true and 0 for false, and the constructor reads
        // any nonzero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them; it is
     * reached through CREATOR.
     */
    protected CompanyInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.shortName = in.readString();
        this.socialCreditCode = in.readString();
        this.telephone = in.readString();
        this.address = in.readString();
        this.userType = in.readString();
        this.logo = in.readString();
        this.entProvince = in.readString();
        this.entCity = in.readString();
        this.entCounty = in.readString();
        this.corporateName = in.readString();
        this.corporateCardNum = in.readString();
        // A copy made after getEncCorporateCardNum has run receives the already decrypted text
        // here.
        this.encCorporateCardNum = in.readString();
        this.authorizationAnnex = in.readString();
        this.license = in.readString();
        this.auditStatus = in.readString();
        this.userApplyFlag = in.readString();
        this.requestTime = in.readString();
        this.passTime = in.readString();
        this.userRequestTime = in.readString();
        this.userPassTime = in.readString();
        this.requestPath = in.readString();
        this.rejectReason = in.readString();
        this.applyReason = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    /**
     * The framework looks up this static field to recreate instances from a parcel and to allocate
     * arrays of this class.
     */
    public static final Parcelable.Creator<CompanyInfo> CREATOR = new Parcelable.Creator<CompanyInfo>() {
        @Override
        public CompanyInfo createFromParcel(Parcel source) {
            return new CompanyInfo(source);
        }

        @Override
        public CompanyInfo[] newArray(int size) {
            return new CompanyInfo[size];
        }
    };
}
