/*
 * Pairs a trading system code with scanned QR content for a decode request and parcels both as
 * strings, system code first.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description 二维码解码请求参数
 */
public class QrCodeDecodeRequest implements Parcelable {

	/**
	 * Written and read before qrCodeContent. Both are strings, so changing the order on only one
	 * side would exchange their values without any error.
	 */
	private String tradingSystemCode;
	/**
	 * 二维码扫码内容
	 */
	private String qrCodeContent;

	public String getQrCodeContent() {
		return this.qrCodeContent;
	}

	public String getTradingSystemCode() {
		return this.tradingSystemCode;
	}

	public void setQrCodeContent(String qrCodeContent) {
		this.qrCodeContent = qrCodeContent;
	}

	public void setTradingSystemCode(String tradingSystemCode) {
		this.tradingSystemCode = tradingSystemCode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.tradingSystemCode);
		dest.writeString(this.qrCodeContent);
	}

	public QrCodeDecodeRequest() {
	}

	protected QrCodeDecodeRequest(Parcel in) {
		this.tradingSystemCode = in.readString();
		this.qrCodeContent = in.readString();
	}

	/**
	 * Android uses this static CREATOR to rebuild the request from a Parcel through the protected
	 * constructor.
	 */
	public static final Creator<QrCodeDecodeRequest> CREATOR = new Creator<QrCodeDecodeRequest>() {
		@Override
		public QrCodeDecodeRequest createFromParcel(Parcel source) {
			return new QrCodeDecodeRequest(source);
		}

		@Override
		public QrCodeDecodeRequest[] newArray(int size) {
			return new QrCodeDecodeRequest[size];
		}
	};
}
