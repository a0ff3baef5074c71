/*
 * Request for an image upload whose only parcelled content is a single timestamp, written and read
 * as a long.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description 图片上传接口请求参数
 */

public class ImageUploadReqInfo implements Parcelable {

	/**
	 * Defaults to 0 when the setter is never called, and that 0 is parcelled like any other value.
	 */
	private long timestamp;

	public long getTimestamp() {
		return this.timestamp;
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
		dest.writeLong(this.timestamp);
	}

	public ImageUploadReqInfo() {
	}

	protected ImageUploadReqInfo(Parcel in) {
		// The only read, matching the single writeLong.
		this.timestamp = in.readLong();
	}

	public static final Creator<ImageUploadReqInfo> CREATOR = new Creator<ImageUploadReqInfo>() {
		@Override
		public ImageUploadReqInfo createFromParcel(Parcel source) {
			return new ImageUploadReqInfo(source);
		}

		@Override
		public ImageUploadReqInfo[] newArray(int size) {
			return new ImageUploadReqInfo[size];
		}
	};
}
