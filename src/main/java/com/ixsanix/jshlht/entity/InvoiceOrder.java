/*
 * Represents one invoice order's identifiers, payment and invoice state, item details and
 * recipient mail, and packs them into a Parcel. Unlike the all-string entities, it mixes int,
 * double and String fields. writeToParcel therefore calls writeInt, writeDouble or writeString for
 * each field, and the protected constructor must call the matching read method at each position.
 * CREATOR delegates to that constructor when Android rebuilds the object.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceOrder implements Parcelable{

    /**
     * On a new instance, the primitive fields start at 0 or 0.0 and can never be null, while the
     * String fields start as null.
     */
    private int orderId;
    private String applyId;
    private int businessId;
    private String reqsn;
    /**
     * Stored as a double, so the amount is binary floating point; a value such as 0.1 is not held
     * exactly.
     */
    private double payMoney;
    /**
     * Payment and invoice state are kept as strings, not booleans, and this class does not
     * interpret their values.
     */
    private String isInvoice;
    private String isPay;
    private String payMode;
    private String invoiceTime;
    private String payTime;
    private String invoiceTitle;
    private String taxNumber;
    private int hangtype;
    private String model;
    private String unit;
    /**
     * num and price are stored separately from payMoney, and nothing here computes one from the
     * others.
     */
    private int num;
    private double price;
    private String recvmail;

    public InvoiceOrder() {
    }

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

    public String getIsPay() {
        return isPay;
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

    public String getPayTime() {
        return payTime;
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

    public void setIsPay(String isPay) {
        this.isPay = isPay;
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

    public void setPayTime(String payTime) {
        this.payTime = payTime;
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
        // Each write type must match the read at the same position. An int takes 4 bytes and a
        // double 8, so reading one where the other was written corrupts every field after it.
        dest.writeInt(this.orderId);
        dest.writeString(this.applyId);
        dest.writeInt(this.businessId);
        dest.writeString(this.reqsn);
        dest.writeDouble(this.payMoney);
        dest.writeString(this.isInvoice);
        dest.writeString(this.isPay);
        dest.writeString(this.payMode);
        dest.writeString(this.invoiceTime);
        dest.writeString(this.payTime);
        dest.writeString(this.invoiceTitle);
        dest.writeString(this.taxNumber);
        dest.writeInt(this.hangtype);
        dest.writeString(this.model);
        dest.writeString(this.unit);
        dest.writeInt(this.num);
        dest.writeDouble(this.price);
        dest.writeString(this.recvmail);
    }

    /**
     * Read order and types mirror writeToParcel: int, String, int, String, double, then seven
     * strings, then int, two strings, int, double and String.
     */
    protected InvoiceOrder(Parcel in) {
        this.orderId = in.readInt();
        this.applyId = in.readString();
        this.businessId = in.readInt();
        this.reqsn = in.readString();
        this.payMoney = in.readDouble();
        this.isInvoice = in.readString();
        this.isPay = in.readString();
        this.payMode = in.readString();
        this.invoiceTime = in.readString();
        this.payTime = in.readString();
        this.invoiceTitle = in.readString();
        this.taxNumber = in.readString();
        this.hangtype = in.readInt();
        this.model = in.readString();
        this.unit = in.readString();
        this.num = in.readInt();
        this.price = in.readDouble();
        this.recvmail = in.readString();
    }

    /**
     * Android looks up this static field by name to unparcel an InvoiceOrder.
     */
    public static final Creator<InvoiceOrder> CREATOR = new Creator<InvoiceOrder>() {
        @Override
        public InvoiceOrder createFromParcel(Parcel source) {
            return new InvoiceOrder(source);
        }

        @Override
        public InvoiceOrder[] newArray(int size) {
            return new InvoiceOrder[size];
        }
    };
}
