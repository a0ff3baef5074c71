package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The envelope every backend reply shares: {resultCode, resultMessage, data}. Code 0 means
 * success. The data field is declared by each subclass with its own type, so this class holds
 * only the code and the message (Gson would refuse two fields named data).
 */
public class BaseResp implements Parcelable {

    private int resultCode;
    private String resultMessage;

    public BaseResp() {
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Subclasses call this first and write their data after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resultCode);
        dest.writeString(this.resultMessage);
    }

    /**
     * Reads what writeToParcel wrote, in the same order. Subclasses call super(in) first.
     */
    protected BaseResp(Parcel in) {
        this.resultCode = in.readInt();
        this.resultMessage = in.readString();
    }

    public static final Creator<BaseResp> CREATOR = new Creator<BaseResp>() {
        @Override
        public BaseResp createFromParcel(Parcel source) {
            return new BaseResp(source);
        }

        @Override
        public BaseResp[] newArray(int size) {
            return new BaseResp[size];
        }
    };
}
