/*
 * Holds an invoice request made up of application and request serial numbers, nested invoice data,
 * payment model, amount, invoice type and a numeric mode, and parcels it for transfer between
 * Android components. Each field type uses its own Parcel call, and the Parcel constructor repeats
 * the write order exactly.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.InvoiceInfo;

import java.math.BigDecimal;

public class InvoiceReqInfo implements Parcelable {
	private String applyId;
	private String reqSN;
	private InvoiceInfo data;
	private String payModel;
	/**
	 * BigDecimal is not Parcelable, so it goes through Java serialization with writeSerializable
	 * and is cast back on read. This keeps the exact scale, so 12.50 returns as 12.50 and not
	 * 12.5.
	 */
	private BigDecimal detailamount;
	private String invoiceType;
	/**
	 * A primitive int, so it defaults to 0 when unset.
	 */
	private int modeId;

	public String getApplyId() {
		return this.applyId;
	}

	public InvoiceInfo getData() {
		return this.data;
	}

	public BigDecimal getDetailamount() {
		return this.detailamount;
	}

	public String getInvoiceType() {
		return this.invoiceType;
	}

	public int getModeId() {
		return this.modeId;
	}

	public String getPayModel() {
		return this.payModel;
	}

	public String getReqSN() {
		return this.reqSN;
	}

	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}

	public void setData(InvoiceInfo data) {
		this.data = data;
	}

	public void setDetailamount(BigDecimal detailamount) {
		this.detailamount = detailamount;
	}

	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}

	public void setModeId(int modeId) {
		this.modeId = modeId;
	}

	public void setPayModel(String payModel) {
		this.payModel = payModel;
	}

	public void setReqSN(String reqSN) {
		this.reqSN = reqSN;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.applyId);
		dest.writeString(this.reqSN);
		dest.writeParcelable(this.data, flags);
		dest.writeString(this.payModel);
		dest.writeSerializable(this.detailamount);
		dest.writeString(this.invoiceType);
		dest.writeInt(this.modeId);
	}

	public InvoiceReqInfo() {
	}

	protected InvoiceReqInfo(Parcel in) {
		this.applyId = in.readString();
		this.reqSN = in.readString();
		// InvoiceInfo's class loader resolves the class name that writeParcelable stored ahead of
		// the data.
		this.data = in.readParcelable(InvoiceInfo.class.getClassLoader());
		this.payModel = in.readString();
		this.detailamount = (BigDecimal) in.readSerializable();
		this.invoiceType = in.readString();
		this.modeId = in.readInt();
	}

	public static final Creator<InvoiceReqInfo> CREATOR = new Creator<InvoiceReqInfo>() {
		@Override
		public InvoiceReqInfo createFromParcel(Parcel source) {
			return new InvoiceReqInfo(source);
		}

		@Override
		public InvoiceReqInfo[] newArray(int size) {
			return new InvoiceReqInfo[size];
		}
	};
}
