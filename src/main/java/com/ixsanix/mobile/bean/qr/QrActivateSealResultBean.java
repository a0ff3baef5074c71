/*
 * Result payload of seal activation. It holds certificate owner details, the certificate and
 * encrypted-certificate base64 strings, the private key passphrase, a mobile-activation flag and a
 * list of QrActivateSealInfo seals. writeToParcel emits twelve strings and then the seal list. The
 * Parcel constructor reads them back in the same order and rebuilds each seal through
 * QrActivateSealInfo.CREATOR, while CREATOR is the entry point for unparceling.
 */
package com.ixsanix.mobile.bean.qr;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 二维码应用激活签章
 */
public class QrActivateSealResultBean implements Parcelable {
    /**
     * appKey and appKeyId are parceled first and second, and this class only stores and returns
     * them.
     */
    private String appKey;
    private String appKeyId;
    //证书用户所在标识
    private String orgCode;
    //证书用户名称
    private String userName;
    //手机号
    private String phone;
    //同上用户名称
    private String certUserName;
    //证书序列号
    private String keySn;
    //证书用户身份唯一标识
    private String userCode;
    //证书私钥保护口令
    private String password;
    //证书base64串
    private String certBase64;
    //证书加密base64串
    private String encryptCertBase64;
    //是否是手机端证书激活
    private String isVirtual;
    //签章
    private ArrayList<QrActivateSealInfo> seals;

    /**
     * All fields, including seals, start null, so callers of getSeals must handle null before
     * iterating.
     */
    public QrActivateSealResultBean() {
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppKeyId() {
        return appKeyId;
    }

    public String getCertBase64() {
        return certBase64;
    }

    public String getCertUserName() {
        return certUserName;
    }

    public String getEncryptCertBase64() {
        return encryptCertBase64;
    }

    /**
     * isVirtual is a String, not a boolean, and this class never interprets its value.
     */
    public String getIsVirtual() {
        return isVirtual;
    }

    public String getKeySn() {
        return keySn;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean.
     */
    public ArrayList<QrActivateSealInfo> getSeals() {
        return seals;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppKeyId(String appKeyId) {
        this.appKeyId = appKeyId;
    }

    public void setCertBase64(String certBase64) {
        this.certBase64 = certBase64;
    }

    public void setCertUserName(String certUserName) {
        this.certUserName = certUserName;
    }

    public void setEncryptCertBase64(String encryptCertBase64) {
        this.encryptCertBase64 = encryptCertBase64;
    }

    public void setIsVirtual(String isVirtual) {
        this.isVirtual = isVirtual;
    }

    public void setKeySn(String keySn) {
        this.keySn = keySn;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Stores the caller's list reference without copying the list.
     */
    public void setSeals(ArrayList<QrActivateSealInfo> seals) {
        this.seals = seals;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appKey);
        dest.writeString(this.appKeyId);
        dest.writeString(this.orgCode);
        dest.writeString(this.userName);
        dest.writeString(this.phone);
        dest.writeString(this.certUserName);
        dest.writeString(this.keySn);
        dest.writeString(this.userCode);
        dest.writeString(this.password);
        dest.writeString(this.certBase64);
        dest.writeString(this.encryptCertBase64);
        dest.writeString(this.isVirtual);
        // writeTypedList writes the element count and then each QrActivateSealInfo through its own
        // writeToParcel. A null list is written as a marker that createTypedArrayList turns back
        // into null.
        dest.writeTypedList(this.seals);
    }

    /**
     * This constructor must mirror writeToParcel field for field, so a new field needs its write
     * and its read at the same position in both.
     */
    public QrActivateSealResultBean(Parcel in) {
        this.appKey = in.readString();
        this.appKeyId = in.readString();
        this.orgCode = in.readString();
        this.userName = in.readString();
        this.phone = in.readString();
        this.certUserName = in.readString();
        this.keySn = in.readString();
        this.userCode = in.readString();
        this.password = in.readString();
        this.certBase64 = in.readString();
        this.encryptCertBase64 = in.readString();
        this.isVirtual = in.readString();
        // Reads the count written above and rebuilds each element with QrActivateSealInfo.CREATOR
        // into a new ArrayList.
        this.seals = in.createTypedArrayList(QrActivateSealInfo.CREATOR);
    }

    public static final Creator<QrActivateSealResultBean> CREATOR = new Creator<QrActivateSealResultBean>() {
        @Override
        public QrActivateSealResultBean createFromParcel(Parcel source) {
            return new QrActivateSealResultBean(source);
        }

        @Override
        public QrActivateSealResultBean[] newArray(int size) {
            return new QrActivateSealResultBean[size];
        }
    };
}
