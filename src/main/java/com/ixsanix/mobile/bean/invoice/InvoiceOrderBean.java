/*
 * Carries one order line of an invoice as a Parcelable: identifiers, invoice header and tax
 * number, item model, unit, quantity and money amounts. Its only declared constructor reads from a
 * Parcel, so instances created here come through CREATOR, and the setters then change single
 * fields. writeToParcel and the Parcel constructor share a fixed sequence of typed writes and
 * reads that differs from the field declaration order. Both sides must be kept in step.
 */
package com.ixsanix.mobile.bean.invoice;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceOrderBean implements Parcelable {

    private int orderId;//订单号

    private String applyId;//请求单号

    private int businessId;

    private String reqsn;
    private String isInvoice;
    private String payMode;
    private String invoiceTime;

    private String invoiceTitle;//发票抬头
    private String taxNumber;//发票税号

    private int hangtype;
    private String model;

    private String unit;

    private int num;

    private String recvmail;


    /**
     * Stored as a double, so an amount such as 0.1 is a binary approximation. writeDouble and
     * readDouble carry the exact same bit pattern across the parcel.
     */
    private double payMoney;

    private double price;

    public String getApplyId() {
        return applyId;
    }

    public int getBusinessId() {
        return businessId;
    }

    public int getHangtype() {
        return hangtype;
    }

    public String getInvoiceTime() {
        return invoiceTime;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getIsInvoice() {
        return isInvoice;
    }

    public String getModel() {
        return model;
    }

    public int getNum() {
        return num;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getPayMode() {
        return payMode;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public double getPrice() {
        return price;
    }

    public String getRecvmail() {
        return recvmail;
    }

    public String getReqsn() {
        return reqsn;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public String getUnit() {
        return unit;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public void setHangtype(int hangtype) {
        this.hangtype = hangtype;
    }

    public void setInvoiceTime(String invoiceTime) {
        this.invoiceTime = invoiceTime;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setIsInvoice(String isInvoice) {
        this.isInvoice = isInvoice;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRecvmail(String recvmail) {
        this.recvmail = recvmail;
    }

    public void setReqsn(String reqsn) {
        this.reqsn = reqsn;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each call's type matters as much as its position. orderId goes out as a 4-byte int and
        // payMoney as an 8-byte double, so reading payMoney with readInt, or moving it on only one
        // side, would shift every later value. Here payMoney follows reqsn rather than sitting
        // next to price near the end.
        dest.writeInt(orderId);
        dest.writeString(applyId);
        dest.writeInt(businessId);
        dest.writeString(reqsn);
        dest.writeDouble(payMoney);
        dest.writeString(isInvoice);
        dest.writeString(payMode);
        dest.writeString(invoiceTime);
        dest.writeString(invoiceTitle);
        dest.writeString(taxNumber);
        dest.writeInt(hangtype);
        dest.writeString(model);
        dest.writeString(unit);
        // Primitives are never null: an unset num or price goes out as 0 or 0.0 and comes back the
        // same.
        dest.writeInt(num);
        dest.writeDouble(price);
        dest.writeString(recvmail);

    }

    /**
     * The Parcelable contract requires this exact name; Android reads it reflectively to rebuild
     * objects of this class.
     */
    public static final Parcelable.Creator<InvoiceOrderBean> CREATOR = new Parcelable
            .Creator<InvoiceOrderBean>() {
        @Override
        public InvoiceOrderBean createFromParcel(Parcel source) {
            return new InvoiceOrderBean(source);
        }

        @Override
        public InvoiceOrderBean[] newArray(int size) {
            return new InvoiceOrderBean[size];
        }
    };

    /**
     * Mirrors writeToParcel step for step, with readInt, readString and readDouble at the
     * positions of the matching writes. For example, the fifth value read is payMoney as a double,
     * exactly as it was written fifth.
     */
    public InvoiceOrderBean(Parcel in) {
        super();
        orderId = in.readInt();
        applyId = in.readString();
        businessId = in.readInt();
        reqsn = in.readString();
        payMoney = in.readDouble();
        isInvoice = in.readString();
        payMode = in.readString();
        invoiceTime = in.readString();
        invoiceTitle = in.readString();
        taxNumber = in.readString();
        hangtype = in.readInt();
        model = in.readString();
        unit = in.readString();
        num = in.readInt();
        price = in.readDouble();
        recvmail = in.readString();

    }
}
