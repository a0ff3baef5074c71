/*
 * Carries a login reply through Gson and through Parcel: the inherited code and message, then one
 * nested DataBean that holds the token. Parcel reads values by position, so every writeToParcel
 * and its matching constructor must keep the same order, with the BaseResp fields first.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply to an account or certificate login. Its data carries the session token that later
 * requests send; the presenters store it and treat a missing token as a parse error.
 */
public class LoginResp extends BaseResp implements Parcelable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public LoginResp() {
    }

    /**
     * The login payload: the session token.
     */
    public static class DataBean implements Parcelable {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.token);
        }

        /**
         * Only the token is parceled, so any field added to DataBean must be written in
         * writeToParcel and read here in the same order.
         */
        protected DataBean(Parcel in) {
            this.token = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records the DataBean's class name before its fields, so a null data is
        // written as a marker and reads back as null.
        dest.writeParcelable(this.data, flags);
    }

    protected LoginResp(Parcel in) {
        super(in);
        // This read must come after super(in), matching the write order, or the code and message
        // slots would be read as the DataBean.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<LoginResp> CREATOR = new Creator<LoginResp>() {
        @Override
        public LoginResp createFromParcel(Parcel source) {
            return new LoginResp(source);
        }

        @Override
        public LoginResp[] newArray(int size) {
            return new LoginResp[size];
        }
    };
}
