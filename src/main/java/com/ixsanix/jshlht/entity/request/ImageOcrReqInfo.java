/*
 * Requests text recognition on an image named by imageId, stamped with a long timestamp; both
 * travel through a Parcel, string first and then long.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description 图片识别接口（OCR识别）请求参数
 */
public class ImageOcrReqInfo implements Parcelable {

	private String imageId;
	/**
	 * This is a primitive, so an unset timestamp is 0, not null, and it is parcelled with
	 * writeLong rather than as an object.
	 */
	private long timestamp;

	public String getImageId() {
		return this.imageId;
	}

	public long getTimestamp() {
		return this.timestamp;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.imageId);
		dest.writeLong(this.timestamp);
	}

	public ImageOcrReqInfo() {
	}

	protected ImageOcrReqInfo(Parcel in) {
		this.imageId = in.readString();
		this.timestamp = in.readLong();
	}

	public static final Creator<ImageOcrReqInfo> CREATOR = new Creator<ImageOcrReqInfo>() {
		@Override
		public ImageOcrReqInfo createFromParcel(Parcel source) {
			return new ImageOcrReqInfo(source);
		}

		@Override
		public ImageOcrReqInfo[] newArray(int size) {
			return new ImageOcrReqInfo[size];
		}
	};
}
