/*
 * Holds one activation seal's display data (name, image, image suffix, width, height, type and
 * description) and moves it across a Parcel. writeToParcel and the Parcel constructor use the same
 * fixed order of five strings and two doubles. CREATOR routes unparceling through that
 * constructor, and QrActivateSealResultBean parcels a list of these through the same CREATOR.
 */
package com.ixsanix.mobile.bean.qr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 二维码应用激活签章
 */
public class QrActivateSealInfo implements Parcelable {

    //签章名称
    private String signName;

    //签章图片
    private String signImg;

    //签章图片后缀
    private String signExt;

    //印章宽
    private double signWidth;

    //印章高
    private double signHeight;

    //签章类型
    private String signType;

    //签章描述
    private String signDescription;

    /**
     * The no-argument constructor leaves every string null and both sizes at 0.0 until the setters
     * fill them.
     */
    public QrActivateSealInfo() {
    }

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

    /**
     * Returning 0 means no file descriptors are embedded in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the parcel layout. The constructor below must read name, image,
        // suffix, width, height, type and description in exactly this sequence, or values shift
        // into the wrong fields.
        dest.writeString(this.signName);
        dest.writeString(this.signImg);
        dest.writeString(this.signExt);
        dest.writeDouble(this.signWidth);
        dest.writeDouble(this.signHeight);
        dest.writeString(this.signType);
        dest.writeString(this.signDescription);
    }

    /**
     * Null strings round-trip as null, because writeString records them as null.
     */
    public QrActivateSealInfo(Parcel in) {
        this.signName = in.readString();
        this.signImg = in.readString();
        this.signExt = in.readString();
        this.signWidth = in.readDouble();
        this.signHeight = in.readDouble();
        this.signType = in.readString();
        this.signDescription = in.readString();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates a
     * null-filled array of the requested size.
     */
    public static final Creator<QrActivateSealInfo> CREATOR = new Creator<QrActivateSealInfo>() {
        @Override
        public QrActivateSealInfo createFromParcel(Parcel source) {
            return new QrActivateSealInfo(source);
        }

        @Override
        public QrActivateSealInfo[] newArray(int size) {
            return new QrActivateSealInfo[size];
        }
    };
}
