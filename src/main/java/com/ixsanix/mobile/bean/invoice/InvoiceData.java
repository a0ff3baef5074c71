/*
 * Holds fifteen string fields describing an invoice application (net, payer, receiver and buyer
 * details) and lets them pass between Android components as a Parcelable. Callers build an
 * instance with the no-argument constructor and the setters. writeToParcel flattens every field in
 * a fixed order, and CREATOR rebuilds a copy through the Parcel constructor, which reads the same
 * fields back in that same order. Unset fields stay null and survive the round trip as null.
 */
package com.ixsanix.mobile.bean.invoice;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceData implements Parcelable {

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
     * Leaves every field null, for objects filled through setters rather than from a Parcel.
     */
    public InvoiceData() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout, since a Parcel stores no field names. It must match the
        // reads in the Parcel constructor one for one, so a new field has to be added at the same
        // position in both places. writeString accepts null, and the matching readString returns
        // null.
        dest.writeString(netid);
        dest.writeString(netarea);
        dest.writeString(username);
        dest.writeString(applytime);
        dest.writeString(paystyle);
        dest.writeString(paydate);
        dest.writeString(recvteleno);
        dest.writeString(recvmail);
        dest.writeString(customname);
        dest.writeString(taxpayerno);
        dest.writeString(buyeraddr);
        dest.writeString(buyertel);
        dest.writeString(buyerbank);
        dest.writeString(buyeraccount);
        dest.writeString(comment);

    }

    /**
     * Android looks up this public static field by name when it unparcels the class, for example
     * from an Intent extra or through readParcelable.
     */
    public static final Parcelable.Creator<InvoiceData> CREATOR = new Parcelable
            .Creator<InvoiceData>() {
        @Override
        public InvoiceData createFromParcel(Parcel source) {
            return new InvoiceData(source);
        }

        @Override
        public InvoiceData[] newArray(int size) {
            // Returns an array of nulls sized for the caller to fill.
            return new InvoiceData[size];
        }

    };

    public InvoiceData(Parcel in) {
        super();
        // Reads must follow the exact order of writeToParcel. Every field is a string, so swapping
        // two lines here would silently swap their values, for instance putting the area into
        // netid, with no error.
        netid = in.readString();
        netarea = in.readString();
        username = in.readString();
        applytime = in.readString();
        paystyle = in.readString();
        paydate = in.readString();
        recvteleno = in.readString();
        recvmail = in.readString();
        customname = in.readString();
        taxpayerno = in.readString();
        buyeraddr = in.readString();
        buyertel = in.readString();
        buyerbank = in.readString();
        buyeraccount = in.readString();
        comment = in.readString();

    }
}
