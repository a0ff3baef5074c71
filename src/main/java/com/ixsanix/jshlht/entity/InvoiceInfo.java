/*
 * Holds an invoice application as fifteen strings, covering the applicant, payment, the
 * recipient's phone and mail, the buyer's details and a comment. It is Parcelable: writeToParcel
 * writes the fields in declaration order, and the protected constructor reads them back in that
 * same order. CREATOR wraps that constructor so Android can rebuild instances from a Parcel.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceInfo implements Parcelable{

    /**
     * Every field is a String, including the times and payment values, so nothing is parsed or
     * validated here and any null is carried through unchanged.
     */
    private String netid;
    private String netarea;
    private String username;
    private String applytime;
    private String paystyle;
    private String paydate;
    private String recvteleno;
    private String recvmail;
    private String customname;
    private String taxpayerno;
    private String buyeraddr;
    private String buyertel;
    private String buyerbank;
    private String buyeraccount;
    private String comment;

    /**
     * Leaves all fifteen fields null until the setters fill them.
     */
    public InvoiceInfo() {
    }

    public String getApplytime() {
        return applytime;
    }

    public String getBuyeraccount() {
        return buyeraccount;
    }

    public String getBuyeraddr() {
        return buyeraddr;
    }

    public String getBuyerbank() {
        return buyerbank;
    }

    public String getBuyertel() {
        return buyertel;
    }

    public String getComment() {
        return comment;
    }

    public String getCustomname() {
        return customname;
    }

    public String getNetarea() {
        return netarea;
    }

    public String getNetid() {
        return netid;
    }

    public String getPaydate() {
        return paydate;
    }

    public String getPaystyle() {
        return paystyle;
    }

    public String getRecvmail() {
        return recvmail;
    }

    public String getRecvteleno() {
        return recvteleno;
    }

    public String getTaxpayerno() {
        return taxpayerno;
    }

    public String getUsername() {
        return username;
    }

    public void setApplytime(String applytime) {
        this.applytime = applytime;
    }

    public void setBuyeraccount(String buyeraccount) {
        this.buyeraccount = buyeraccount;
    }

    public void setBuyeraddr(String buyeraddr) {
        this.buyeraddr = buyeraddr;
    }

    public void setBuyerbank(String buyerbank) {
        this.buyerbank = buyerbank;
    }

    public void setBuyertel(String buyertel) {
        this.buyertel = buyertel;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCustomname(String customname) {
        this.customname = customname;
    }

    public void setNetarea(String netarea) {
        this.netarea = netarea;
    }

    public void setNetid(String netid) {
        this.netid = netid;
    }

    public void setPaydate(String paydate) {
        this.paydate = paydate;
    }

    public void setPaystyle(String paystyle) {
        this.paystyle = paystyle;
    }

    public void setRecvmail(String recvmail) {
        this.recvmail = recvmail;
    }

    public void setRecvteleno(String recvteleno) {
        this.recvteleno = recvteleno;
    }

    public void setTaxpayerno(String taxpayerno) {
        this.taxpayerno = taxpayerno;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire layout. Because all values are strings, swapping
        // two writes would not fail; it would silently put, for example, buyertel into buyeraddr
        // on the receiving side.
        dest.writeString(this.netid);
        dest.writeString(this.netarea);
        dest.writeString(this.username);
        dest.writeString(this.applytime);
        dest.writeString(this.paystyle);
        dest.writeString(this.paydate);
        dest.writeString(this.recvteleno);
        dest.writeString(this.recvmail);
        dest.writeString(this.customname);
        dest.writeString(this.taxpayerno);
        dest.writeString(this.buyeraddr);
        dest.writeString(this.buyertel);
        dest.writeString(this.buyerbank);
        dest.writeString(this.buyeraccount);
        dest.writeString(this.comment);
    }

    /**
     * Must read exactly fifteen strings in the order written above; dropping or adding one read
     * shifts every later field by one position.
     */
    protected InvoiceInfo(Parcel in) {
        this.netid = in.readString();
        this.netarea = in.readString();
        this.username = in.readString();
        this.applytime = in.readString();
        this.paystyle = in.readString();
        this.paydate = in.readString();
        this.recvteleno = in.readString();
        this.recvmail = in.readString();
        this.customname = in.readString();
        this.taxpayerno = in.readString();
        this.buyeraddr = in.readString();
        this.buyertel = in.readString();
        this.buyerbank = in.readString();
        this.buyeraccount = in.readString();
        this.comment = in.readString();
    }

    /**
     * Android requires this static field under this exact name; newArray lets the framework
     * allocate typed arrays when unparceling arrays of this class.
     */
    public static final Creator<InvoiceInfo> CREATOR = new Creator<InvoiceInfo>() {
        @Override
        public InvoiceInfo createFromParcel(Parcel source) {
            return new InvoiceInfo(source);
        }

        @Override
        public InvoiceInfo[] newArray(int size) {
            return new InvoiceInfo[size];
        }
    };
}
