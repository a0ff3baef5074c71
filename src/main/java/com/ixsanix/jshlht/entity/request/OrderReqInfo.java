/*
 * Parcelable request that identifies an order by application id, request serial and a boxed order
 * id.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderReqInfo implements Parcelable {
	private String applyId;
	private String reqsn;
	/**
	 * Boxed, so an unset order id stays null instead of defaulting to 0.
	 */
	private Integer orderId;

	public String getApplyId() {
		return this.applyId;
	}

	public Integer getOrderId() {
		return this.orderId;
	}

	public String getReqsn() {
		return this.reqsn;
	}

	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	public void setReqsn(String reqsn) {
		this.reqsn = reqsn;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.applyId);
		dest.writeString(this.reqsn);
		// writeValue tags the value with its type, which lets a null orderId round-trip as null;
		// writeInt could not carry null.
		dest.writeValue(this.orderId);
	}

	public OrderReqInfo() {
	}

	protected OrderReqInfo(Parcel in) {
		this.applyId = in.readString();
		this.reqsn = in.readString();
		// readValue returns an Object chosen by the stored type tag, so it is cast back to
		// Integer.
		this.orderId = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	public static final Creator<OrderReqInfo> CREATOR = new Creator<OrderReqInfo>() {
		@Override
		public OrderReqInfo createFromParcel(Parcel source) {
			return new OrderReqInfo(source);
		}

		@Override
		public OrderReqInfo[] newArray(int size) {
			return new OrderReqInfo[size];
		}
	};
}
