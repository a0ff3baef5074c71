/*
 * Holds one seal's name, image data, image extension, width, height, type and description as a
 * mutable bean that Android can pass between components as a Parcelable. Setters fill the fields,
 * and writeToParcel flattens them. The Parcel constructor, reached through CREATOR, reads them
 * back in the same fixed order, so the writer and the reader must change together.
 */
package com.ixsanix.mobile.bean.seal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CA 互通的印章数据结构
 */


public class CAInterconnectionSealInfo implements Parcelable {
    private String signName;
    private String signImg;
    private String signExt;
    /**
     * Width and height are primitive doubles, so an unset size is 0.0 rather than null and comes
     * back as 0.0 after a round trip.
     */
    private double signWidth;
    private double signHeight;
    private String signType;
    private String signDescription;


    public CAInterconnectionSealInfo() {}


    public String getSignDescription() {
        return signDescription;
    }

    public String getSignExt() {
        return signExt;
    }

    public double getSignHeight() {
        return signHeight;
    }

    public String getSignImg() {
        return signImg;
    }

    public String getSignName() {
        return signName;
    }

    public String getSignType() {
        return signType;
    }

    public double getSignWidth() {
        return signWidth;
    }

    public void setSignDescription(String signDescription) {
        this.signDescription = signDescription;
    }

    public void setSignExt(String signExt) {
        this.signExt = signExt;
    }

    public void setSignHeight(double signHeight) {
        this.signHeight = signHeight;
    }

    public void setSignImg(String signImg) {
        this.signImg = signImg;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setSignWidth(double signWidth) {
        this.signWidth = signWidth;
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is name, image, extension, width, height, type, description, and the Parcel
        // constructor reads that same sequence. Swapping two lines here without also swapping them
        // in the reader would shift every later value. Strings go through writeString, so a null
        // field arrives as null.
        dest.writeString(this.signName);
        dest.writeString(this.signImg);
        dest.writeString(this.signExt);
        dest.writeDouble(this.signWidth);
        dest.writeDouble(this.signHeight);
        dest.writeString(this.signType);
        dest.writeString(this.signDescription);
    }


    public CAInterconnectionSealInfo(Parcel in) {
        this.signName = in.readString();
        this.signImg = in.readString();
        this.signExt = in.readString();
        this.signWidth = in.readDouble();
        this.signHeight = in.readDouble();
        this.signType = in.readString();
        this.signDescription = in.readString();
    }

    /**
     * Android looks up CREATOR by name to unflatten this class. createFromParcel delegates to the
     * Parcel constructor, and newArray serves typed arrays.
     */
    public static final Creator<CAInterconnectionSealInfo> CREATOR = new Creator<CAInterconnectionSealInfo>() {
        @Override
        public CAInterconnectionSealInfo createFromParcel(Parcel source) {
            return new CAInterconnectionSealInfo(source);
        }

        @Override
        public CAInterconnectionSealInfo[] newArray(int size) {
            return new CAInterconnectionSealInfo[size];
        }
    };
}
