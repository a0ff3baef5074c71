/*
 * Holds one API request as a generic typed body, its string form bodyData, an apiKey and the two
 * fields hmacData and hmacAlg, and lets the string parts travel inside Android parcels.
 * writeToParcel and the Parcel constructor handle the four strings in the order apiKey, hmacData,
 * hmacAlg, bodyData, which differs from the order the fields are declared in.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiReq<T> implements Parcelable {
    private String bodyData;
    /**
     * Because only this typed form stays out of the parcel, an ApiReq rebuilt through CREATOR has
     * body set to null, and only bodyData carries the payload.
     */
    private T body;
    private String apiKey;
    private String hmacData;
    private String hmacAlg;

    public String getApiKey() {
        return apiKey;
    }

    public T getBody() {
        return body;
    }

    public String getBodyData() {
        return bodyData;
    }

    public String getHmacAlg() {
        return hmacAlg;
    }

    public String getHmacData() {
        return hmacData;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public void setBodyData(String bodyData) {
        this.bodyData = bodyData;
    }

    public void setHmacAlg(String hmacAlg) {
        this.hmacAlg = hmacAlg;
    }

    public void setHmacData(String hmacData) {
        this.hmacData = hmacData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // body is not written to the parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.apiKey);
        dest.writeString(this.hmacData);
        dest.writeString(this.hmacAlg);
        dest.writeString(this.bodyData);
    }

    public ApiReq() {
    }

    /**
     * The reads must mirror writeToParcel exactly. Every value is a String, so a swapped pair
     * would raise no error and would silently land in the wrong field.
     */
    protected ApiReq(Parcel in) {
        this.apiKey = in.readString();
        this.hmacData = in.readString();
        this.hmacAlg = in.readString();
        this.bodyData = in.readString();
    }

    public static final Parcelable.Creator<ApiReq> CREATOR = new Parcelable.Creator<ApiReq>() {
        @Override
        public ApiReq createFromParcel(Parcel source) {
            return new ApiReq(source);
        }

        @Override
        public ApiReq[] newArray(int size) {
            return new ApiReq[size];
        }
    };
}
