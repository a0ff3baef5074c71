/*
 * Nests three parcelable levels: the response carries one PayInfo as data, and PayInfo carries a
 * list of PayModel entries. Parceling runs top-down: the BaseResp fields, then PayInfo through
 * writeParcelable, which writes its strings and a double and then the PayModel list through
 * writeTypedList. Each PayModel writes one double and twelve strings. Reading follows the same
 * path in the same order, so a change to any field list must be mirrored in both the writer and
 * the Parcel constructor of that class.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PayInfoResp extends BaseResp implements Parcelable {

    public static final Creator<PayInfoResp> CREATOR = new Creator<PayInfoResp>() {
        @Override
        public PayInfoResp createFromParcel(Parcel source) {
            return new PayInfoResp(source);
        }

        @Override
        public PayInfoResp[] newArray(int size) {
            return new PayInfoResp[size];
        }
    };
    private PayInfo data;

    public PayInfoResp() {
    }

    public PayInfo getData() {
        return data;
    }

    public void setData(PayInfo data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records PayInfo's class name before its contents, which is why the
        // reader below passes a class loader able to find PayInfo.
        dest.writeParcelable(this.data, flags);
    }

    protected PayInfoResp(Parcel in) {
        super(in);
        this.data = in.readParcelable(PayInfo.class.getClassLoader());
    }

    /**
     * Mixes strings, one double and a list. payMoney is a primitive, so an unset amount reads as
     * 0.0 rather than null, while the strings and the list default to null.
     */
    public static class PayInfo implements Parcelable {

        public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
            @Override
            public PayInfo createFromParcel(Parcel source) {
                return new PayInfo(source);
            }

            @Override
            public PayInfo[] newArray(int size) {
                return new PayInfo[size];
            }
        };
        private String applyStatus;
        private double payMoney;
        private String reqsn;
        private String email;
        /**
         * After a parcel round trip this is a new ArrayList built element by element with
         * PayModel.CREATOR, or null if it was null when written.
         */
        private ArrayList<PayModel> payModeModels;

        public PayInfo() {
        }

        public String getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(String applyStatus) {
            this.applyStatus = applyStatus;
        }

        /**
         * A binary double, so a value such as 0.1 is held only approximately; writeDouble and
         * readDouble carry the same bits, so parceling adds no further rounding.
         */
        public double getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(double payMoney) {
            this.payMoney = payMoney;
        }

        public String getReqsn() {
            return reqsn;
        }

        public void setReqsn(String reqsn) {
            this.reqsn = reqsn;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public ArrayList<PayModel> getPayModeModels() {
            return payModeModels;
        }

        public void setPayModeModels(ArrayList<PayModel> payModeModels) {
            this.payModeModels = payModeModels;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The layout is applyStatus, payMoney, reqsn, email, payModeModels. readDouble must
            // sit second on the reading side too, or every following field would be misread.
            dest.writeString(this.applyStatus);
            dest.writeDouble(this.payMoney);
            dest.writeString(this.reqsn);
            dest.writeString(this.email);
            // Writes a count and then each PayModel through PayModel.writeToParcel; a null list is
            // marked so that createTypedArrayList returns null.
            dest.writeTypedList(this.payModeModels);
        }

        protected PayInfo(Parcel in) {
            this.applyStatus = in.readString();
            this.payMoney = in.readDouble();
            this.reqsn = in.readString();
            this.email = in.readString();
            // The list is rebuilt only after the three strings and the double have been consumed,
            // using PayModel.CREATOR for each element.
            this.payModeModels = in.createTypedArrayList(PayModel.CREATOR);
        }

        /**
         * One double followed by twelve strings, all stored without checks; each getter returns
         * exactly what was set or read.
         */
        public static class PayModel implements Parcelable {

            public static final Creator<PayModel> CREATOR = new Creator<PayModel>() {
                @Override
                public PayModel createFromParcel(Parcel source) {
                    return new PayModel(source);
                }

                @Override
                public PayModel[] newArray(int size) {
                    return new PayModel[size];
                }
            };
            /**
             * Because modeId is a double, it goes through writeDouble/readDouble at the first
             * position, and an integer id such as 3 is held as 3.0.
             */
            private double modeId;
            private String modeName;

            private String modeType;

            private String authentication;
            private String version;

            private String collectAccount;
            private String privateKey;

            private String publicKey;
            private String appId;
            private String orgId;
            private String cusId;
            private String url;
            private String notifyUrl;

            public PayModel() {
            }

            public double getModeId() {
                return modeId;
            }

            public void setModeId(double modeId) {
                this.modeId = modeId;
            }

            public String getModeName() {
                return modeName;
            }

            public void setModeName(String modeName) {
                this.modeName = modeName;
            }

            public String getModeType() {
                return modeType;
            }

            public void setModeType(String modeType) {
                this.modeType = modeType;
            }

            public String getAuthentication() {
                return authentication;
            }

            public void setAuthentication(String authentication) {
                this.authentication = authentication;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getCollectAccount() {
                return collectAccount;
            }

            public void setCollectAccount(String collectAccount) {
                this.collectAccount = collectAccount;
            }

            public String getPrivateKey() {
                return privateKey;
            }

            public void setPrivateKey(String privateKey) {
                this.privateKey = privateKey;
            }

            public String getPublicKey() {
                return publicKey;
            }

            public void setPublicKey(String publicKey) {
                this.publicKey = publicKey;
            }

            public String getAppId() {
                return appId;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public String getOrgId() {
                return orgId;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public String getCusId() {
                return cusId;
            }

            public void setCusId(String cusId) {
                this.cusId = cusId;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getNotifyUrl() {
                return notifyUrl;
            }

            public void setNotifyUrl(String notifyUrl) {
                this.notifyUrl = notifyUrl;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes modeId first, then modeName through notifyUrl in declaration order.
                // Inserting a field before url in only this method would shift each later read one
                // field down, so notifyUrl would receive url's text.
                dest.writeDouble(this.modeId);
                dest.writeString(this.modeName);
                dest.writeString(this.modeType);
                dest.writeString(this.authentication);
                dest.writeString(this.version);
                dest.writeString(this.collectAccount);
                dest.writeString(this.privateKey);
                dest.writeString(this.publicKey);
                dest.writeString(this.appId);
                dest.writeString(this.orgId);
                dest.writeString(this.cusId);
                dest.writeString(this.url);
                dest.writeString(this.notifyUrl);
            }

            protected PayModel(Parcel in) {
                // Mirrors writeToParcel one for one; readDouble here pairs with writeDouble there
                // at the first position.
                this.modeId = in.readDouble();
                this.modeName = in.readString();
                this.modeType = in.readString();
                this.authentication = in.readString();
                this.version = in.readString();
                this.collectAccount = in.readString();
                this.privateKey = in.readString();
                this.publicKey = in.readString();
                this.appId = in.readString();
                this.orgId = in.readString();
                this.cusId = in.readString();
                this.url = in.readString();
                this.notifyUrl = in.readString();
            }
        }
    }
}
