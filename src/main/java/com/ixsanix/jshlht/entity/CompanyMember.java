/*
 * Carries one member of an enterprise as ten string fields and passes it between Android
 * components as a Parcelable, writing and reading those fields in one shared order.
 * getEncIdentityNum decrypts the Base64 ciphertext in encIdentityNum through SmCrypto.sm4Decrypt,
 * using a key built from the account in AppSettings. It stores the plain text back into that field
 * and falls back to identityNum when there is no ciphertext or decryption fails.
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

public class CompanyMember  implements Parcelable {
    /**
     * 用户基本信息id
     */
    private String userId;
    /**
     * 真实姓名
     */
    private String userName;
    /**
     * 证件号码
     */
    private String identityNum;

    /**
     * 证件号码(加密)
     */
    private String encIdentityNum;

    /**
     * 单位用户类型
     */
    private String companyUserType;
    /**
     * 是否有证书授权
     */
    private String hasCertAuth;
    /**
     * 是否有印章授权
     */
    private String hasSealAuth;
    private String requestTime;
    private String insertTime;

    private String applyReason;

    public CompanyMember() {
    }

    public String getApplyReason() {
        return applyReason;
    }

    public String getCompanyUserType() {
        return companyUserType;
    }

    /**
     * The result is identityNum when encIdentityNum is empty or decryption throws. It is
     * encIdentityNum unchanged when it already passes the checksum test or the account cannot give
     * a 16-character key. Otherwise it is the freshly decrypted number.
     */
    public String getEncIdentityNum() {
        if (TextUtils.isEmpty(encIdentityNum)) {
            return identityNum;
        }
        // Passing ValidationUtils.isValidIdCardChecksum marks the value as plain text, so once a
        // decryption is cached here, later calls skip it.
        if (!ValidationUtils.isValidIdCardChecksum(encIdentityNum)) {
            String decodedString;
            try {
                byte[] base64Bytes = Base64.decode(encIdentityNum, Base64.NO_WRAP);
                String account = AppSettings.getInstance().getAccount();
                if (!TextUtils.isEmpty(account)) {
                    // the key is the first 16 characters of the doubled account
                    account = account + account;
                    // The account needs at least eight characters. Doubled, 8 gives exactly 16,
                    // while 6 gives only 12, and the ciphertext is then returned as it stands.
                    if (account.length() >= 16) {
                        decodedString = account.substring(0, 16);
                        byte[] decryptBytes = SmCrypto.sm4Decrypt(decodedString.getBytes(), base64Bytes, "PKCS7Padding");
                        // Overwriting the field caches the plain text, and writeToParcel sends
                        // that text from then on.
                        encIdentityNum = new String(SmCrypto.stripTrailingFF(decryptBytes));
                    }
                }
            } catch (Exception e) {
                // Bad Base64 or a failed decryption is logged and the plain identityNum is
                // returned. encIdentityNum is kept for a later retry.
                Logger.error(e);
                return identityNum;
            }
        }

        return encIdentityNum;
    }

    public String getHasCertAuth() {
        return hasCertAuth;
    }

    public String getHasSealAuth() {
        return hasSealAuth;
    }

    public String getIdentityNum() {
        return identityNum;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public void setCompanyUserType(String companyUserType) {
        this.companyUserType = companyUserType;
    }

    public void setEncIdentityNum(String encIdentityNum) {
        this.encIdentityNum = encIdentityNum;
    }

    public void setHasCertAuth(String hasCertAuth) {
        this.hasCertAuth = hasCertAuth;
    }

    public void setHasSealAuth(String hasSealAuth) {
        this.hasSealAuth = hasSealAuth;
    }

    public void setIdentityNum(String identityNum) {
        this.identityNum = identityNum;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setUserId(String userId) {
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
     * The order here must match the Parcel constructor exactly, because fields are read back by
     * position, not by name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.identityNum);
        dest.writeString(this.encIdentityNum);
        dest.writeString(this.companyUserType);
        dest.writeString(this.hasCertAuth);
        dest.writeString(this.hasSealAuth);
        dest.writeString(this.requestTime);
        dest.writeString(this.insertTime);
        dest.writeString(this.applyReason);
    }

    /**
     * Reads the ten strings back in writeToParcel's order; a null string comes back as null.
     */
    protected CompanyMember(Parcel in) {
        this.userId = in.readString();
        this.userName = in.readString();
        this.identityNum = in.readString();
        this.encIdentityNum = in.readString();
        this.companyUserType = in.readString();
        this.hasCertAuth = in.readString();
        this.hasSealAuth = in.readString();
        this.requestTime = in.readString();
        this.insertTime = in.readString();
        this.applyReason = in.readString();
    }

    /**
     * Static creator the framework requires to rebuild instances and arrays of this class from a
     * parcel.
     */
    public static final Parcelable.Creator<CompanyMember> CREATOR = new Parcelable.Creator<CompanyMember>() {
        @Override
        public CompanyMember createFromParcel(Parcel source) {
            return new CompanyMember(source);
        }

        @Override
        public CompanyMember[] newArray(int size) {
            return new CompanyMember[size];
        }
    };
}
