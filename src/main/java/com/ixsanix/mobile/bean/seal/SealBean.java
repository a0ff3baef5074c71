/*
 * Describes a single seal: its id, image data and image extension, validity start and end strings,
 * name, certificate serial and certificate text, certificate type and user, image width and
 * height, seal type, supplier, description, status and number. Every field is a nullable object.
 * Flattening writes a presence byte before the Long and before each Integer, and plain writeString
 * for text, in one fixed order that the Parcel constructor repeats step for step. Instances travel
 * inside CertSealItem, so changing this order also changes how CertSealItem entries are read.
 */
package com.ixsanix.mobile.bean.seal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 印章信息
 */
public class SealBean implements Parcelable {
    /**
     * 印章ID
     */
    private Long sealId;

    /**
     * 印章图片
     */
    private String sealPhoto;

    /**
     * 印章生效时间
     */
    private String sealNotBefore;

    /**
     * 印章失效时间
     */
    private String sealNotAfter;

    /**
     * 印章名称
     */
    private String sealName;

    /**
     * 印章证书 SN
     */
    private String certSN;

    /**
     * 印章证书
     */
    private String cert;

    /**
     * 证书类型
     */
    private Integer certType;

    /**
     * 证书用户
     */
    private Integer certUser;

    /**
     * 图片宽度
     */
    private Integer photoWidth;

    /**
     * 图片高度
     */
    private Integer photoHeight;

    /**
     * 印章类型
     */
    private Integer sealType;

    /**
     * 印章供应商
     */
    private Integer sealSupplier;

    /**
     * 印章图片后缀名
     */
    private String sealPhotoExt;

    /**
     * 印章描述
     */
    private String sealDescription;

    /**
     * 印章状态
     */
    private Integer status;

    /**
     * 印章编号
     */
    private String sealNumber;

    /**
     * Leaves every field null, which writeToParcel handles by writing only flag bytes for the
     * numbers and null markers for the strings.
     */
    public SealBean() {
    }

    public String getCert() {
        return cert;
    }

    public String getCertSN() {
        return certSN;
    }

    public Integer getCertType() {
        return certType;
    }

    public Integer getCertUser() {
        return certUser;
    }

    public Integer getPhotoHeight() {
        return photoHeight;
    }

    public Integer getPhotoWidth() {
        return photoWidth;
    }

    public String getSealDescription() {
        return sealDescription;
    }

    public Long getSealId() {
        return sealId;
    }

    public String getSealName() {
        return sealName;
    }

    public String getSealNotAfter() {
        return sealNotAfter;
    }

    public String getSealNotBefore() {
        return sealNotBefore;
    }

    public String getSealNumber() {
        return sealNumber;
    }

    public String getSealPhoto() {
        return sealPhoto;
    }

    public String getSealPhotoExt() {
        return sealPhotoExt;
    }

    public Integer getSealSupplier() {
        return sealSupplier;
    }

    public Integer getSealType() {
        return sealType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public void setCertSN(String certSN) {
        this.certSN = certSN;
    }

    public void setCertType(Integer certType) {
        this.certType = certType;
    }

    public void setCertUser(Integer certUser) {
        this.certUser = certUser;
    }

    public void setPhotoHeight(Integer photoHeight) {
        this.photoHeight = photoHeight;
    }

    public void setPhotoWidth(Integer photoWidth) {
        this.photoWidth = photoWidth;
    }

    public void setSealDescription(String sealDescription) {
        this.sealDescription = sealDescription;
    }

    public void setSealId(Long sealId) {
        this.sealId = sealId;
    }

    public void setSealName(String sealName) {
        this.sealName = sealName;
    }

    public void setSealNotAfter(String sealNotAfter) {
        this.sealNotAfter = sealNotAfter;
    }

    public void setSealNotBefore(String sealNotBefore) {
        this.sealNotBefore = sealNotBefore;
    }

    public void setSealNumber(String sealNumber) {
        this.sealNumber = sealNumber;
    }

    public void setSealPhoto(String sealPhoto) {
        this.sealPhoto = sealPhoto;
    }

    public void setSealPhotoExt(String sealPhotoExt) {
        this.sealPhotoExt = sealPhotoExt;
    }

    public void setSealSupplier(Integer sealSupplier) {
        this.sealSupplier = sealSupplier;
    }

    public void setSealType(Integer sealType) {
        this.sealType = sealType;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // sealId is the only 64-bit field: a present value takes a flag byte then writeLong, and
        // null takes the flag byte alone. For example, a sealId of 1001 writes 1 then the long
        // 1001.
        if (sealId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(sealId);
        }
        // The next six strings go out with writeString, which records null itself, so they need no
        // flag.
        dest.writeString(sealPhoto);
        dest.writeString(sealNotBefore);
        dest.writeString(sealNotAfter);
        dest.writeString(sealName);
        dest.writeString(certSN);
        dest.writeString(cert);
        // From here each Integer follows the flag scheme. For example, with certType 2 and
        // certUser null, the stream gets 1, then 2, then 0 with no int for certUser.
        if (certType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(certType);
        }
        if (certUser == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(certUser);
        }
        // Width and height are flagged separately, so one can be null while the other is set.
        if (photoWidth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(photoWidth);
        }
        if (photoHeight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(photoHeight);
        }
        if (sealType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sealType);
        }
        // The supplier sits after the seal type and before the extension string, and the reader
        // must keep that slot.
        if (sealSupplier == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sealSupplier);
        }
        // The photo extension and the description break the run of Integers. Moving either of them
        // would shift where the reader looks for the status flag.
        dest.writeString(sealPhotoExt);
        dest.writeString(sealDescription);
        if (status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(status);
        }
        // sealNumber is the last item written, so a field appended after it on both sides leaves
        // every earlier position unchanged.
        dest.writeString(sealNumber);
    }

    public SealBean(Parcel in) {
        // Reads in the exact order of writeToParcel. Each flag is a single byte, and only a
        // nonzero flag is followed by readLong or readInt.
        if (in.readByte() == 0) {
            sealId = null;
        } else {
            // readLong must pair with writeLong; reading an int here would take only part of the
            // value and misalign everything after it.
            sealId = in.readLong();
        }
        sealPhoto = in.readString();
        sealNotBefore = in.readString();
        sealNotAfter = in.readString();
        sealName = in.readString();
        certSN = in.readString();
        cert = in.readString();
        // Flag checks resume for the six Integers in the writer's sequence: certificate type,
        // certificate user, width, height, seal type, supplier.
        if (in.readByte() == 0) {
            certType = null;
        } else {
            certType = in.readInt();
        }
        if (in.readByte() == 0) {
            certUser = null;
        } else {
            certUser = in.readInt();
        }
        if (in.readByte() == 0) {
            photoWidth = null;
        } else {
            photoWidth = in.readInt();
        }
        if (in.readByte() == 0) {
            photoHeight = null;
        } else {
            photoHeight = in.readInt();
        }
        if (in.readByte() == 0) {
            sealType = null;
        } else {
            sealType = in.readInt();
        }
        if (in.readByte() == 0) {
            sealSupplier = null;
        } else {
            sealSupplier = in.readInt();
        }
        // Two strings come next, then the status flag and value, then sealNumber, mirroring the
        // tail of writeToParcel.
        sealPhotoExt = in.readString();
        sealDescription = in.readString();
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
        sealNumber = in.readString();
    }

    /**
     * CertSealItem reads SealBean through readParcelable with this class's loader, which leads
     * Android to this CREATOR.
     */
    public static final Creator<SealBean> CREATOR = new Creator<SealBean>() {
        @Override
        public SealBean createFromParcel(Parcel source) {
            return new SealBean(source);
        }

        @Override
        public SealBean[] newArray(int size) {
            return new SealBean[size];
        }
    };
}
