/*
 * Carries payment details between Android components as a Parcelable: a status, an amount, reqsn,
 * an email and a list of PayModeModelsBean entries. The outer writeToParcel writes its scalar
 * fields and then the list, and each element is written by the nested class's own writeToParcel.
 * On read, createTypedArrayList calls PayModeModelsBean.CREATOR for each element. In each class,
 * the Parcel constructor must read fields in the same order that writeToParcel writes them, or
 * later values land in the wrong fields.
 */
package com.ixsanix.mobile.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UserPayMessage implements Parcelable {

    private String applyStatus;
    /**
     * A primitive double, so it is written without a presence byte and is never null; an amount
     * that was never set is written and read back as 0.0.
     */
    private double payMoney;
    private String reqsn;

    private String email;

    /**
     * Kept as an ArrayList because createTypedArrayList returns that type on read.
     */
    private ArrayList<PayModeModelsBean> payModeModels;

    /**
     * Instances are rebuilt only from a Parcel, through the Parcel constructor below.
     */
    public static final Creator<UserPayMessage> CREATOR = new Creator<UserPayMessage>() {
        @Override
        public UserPayMessage createFromParcel(Parcel in) {
            return new UserPayMessage(in);
        }

        @Override
        public UserPayMessage[] newArray(int size) {
            return new UserPayMessage[size];
        }
    };

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getEmail() {
        return email;
    }

    public ArrayList<PayModeModelsBean> getPayModeModels() {
        return payModeModels;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public String getReqsn() {
        return reqsn;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPayModeModels(ArrayList<PayModeModelsBean> payModeModels) {
        this.payModeModels = payModeModels;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public void setReqsn(String reqsn) {
        this.reqsn = reqsn;
    }

    /**
     * One payment mode entry, parceled element by element inside the outer list.
     */
    public static class PayModeModelsBean implements Parcelable {

        private String appId;
        private String authentication;
        private String collectAccount;
        private String cusId;
        /**
         * Stored as a double and written first in the parcel, ahead of all the strings.
         */
        private double modeId;
        private String modeName;
        private String modeType;
        private String notifyUrl;
        private String orgId;
        private String privateKey;
        private String publicKey;
        private String url;
        private String version;

        public static final Creator<PayModeModelsBean> CREATOR = new Creator<PayModeModelsBean>() {
            @Override
            public PayModeModelsBean createFromParcel(Parcel in) {
                return new PayModeModelsBean(in);
            }

            @Override
            public PayModeModelsBean[] newArray(int size) {
                return new PayModeModelsBean[size];
            }
        };

        /**
         * Reads modeId first, then the strings in the order that writeToParcel writes them, which
         * is not the order in which the fields are declared.
         */
        public PayModeModelsBean(Parcel in) {
            modeId = in.readDouble();
            modeName = in.readString();
            modeType = in.readString();
            authentication = in.readString();
            version = in.readString();
            collectAccount = in.readString();
            privateKey = in.readString();
            publicKey = in.readString();
            appId = in.readString();
            orgId = in.readString();
            cusId = in.readString();
            url = in.readString();
            notifyUrl = in.readString();
        }

        public String getAppId() {
            return appId;
        }

        public String getAuthentication() {
            return authentication;
        }

        public String getCollectAccount() {
            return collectAccount;
        }

        public String getCusId() {
            return cusId;
        }

        public double getModeId() {
            return modeId;
        }

        public String getModeName() {
            return modeName;
        }

        public String getModeType() {
            return modeType;
        }

        public String getNotifyUrl() {
            return notifyUrl;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getPrivateKey() {
            return privateKey;
        }

        public String getPublicKey() {
            return publicKey;
        }

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setAuthentication(String authentication) {
            this.authentication = authentication;
        }

        public void setCollectAccount(String collectAccount) {
            this.collectAccount = collectAccount;
        }

        public void setCusId(String cusId) {
            this.cusId = cusId;
        }

        public void setModeId(double modeId) {
            this.modeId = modeId;
        }

        public void setModeName(String modeName) {
            this.modeName = modeName;
        }

        public void setModeType(String modeType) {
            this.modeType = modeType;
        }

        public void setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setPrivateKey(String privateKey) {
            this.privateKey = privateKey;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This sequence is the wire order, and the Parcel constructor above must stay in step
            // with it. Reordering a line here without the same change there would swap values such
            // as privateKey and publicKey.
            dest.writeDouble(modeId);
            dest.writeString(modeName);
            dest.writeString(modeType);
            dest.writeString(authentication);
            dest.writeString(version);
            dest.writeString(collectAccount);
            dest.writeString(privateKey);
            dest.writeString(publicKey);
            dest.writeString(appId);
            dest.writeString(orgId);
            dest.writeString(cusId);
            dest.writeString(url);
            dest.writeString(notifyUrl);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(applyStatus);
        // Written with writeDouble and read back with readDouble in the same slot, between
        // applyStatus and reqsn.
        dest.writeDouble(payMoney);
        dest.writeString(reqsn);
        dest.writeString(email);
        // A null list is written as length -1 and comes back as null from createTypedArrayList.
        dest.writeTypedList(payModeModels);
    }

    /**
     * Mirrors writeToParcel field for field, and rebuilds the list last through
     * PayModeModelsBean.CREATOR.
     */
    public UserPayMessage(Parcel in) {
        applyStatus = in.readString();
        payMoney = in.readDouble();
        reqsn = in.readString();
        email = in.readString();
        payModeModels = in.createTypedArrayList(PayModeModelsBean.CREATOR);
    }
}
