/*
 * Extends the shared business request with the fields of an invoice application and makes it
 * Parcelable. These include a nested InvoiceData, an optional integer mode id and a BigDecimal
 * amount. writeToParcel first lets the parent write its part, then appends these fields. The
 * Parcel constructor calls super(in) first and reads them back in the same order.
 */
package com.ixsanix.mobile.bean.invoice;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.BusinessRequestBean;

import java.math.BigDecimal;

public class InvoiceRequest extends BusinessRequestBean {

    private String applyId;

    private String reqSN;

    private InvoiceData data;

    private String payModel;

    private String invoiceType;


    private java.math.BigDecimal detailamount;

    private Integer modeId;

    public String getApplyId() {
        return applyId;
    }

    public InvoiceData getData() {
        return data;
    }

    public BigDecimal getDetailamount() {
        return detailamount;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public Integer getModeId() {
        return modeId;
    }

    public String getPayModel() {
        return payModel;
    }

    public String getReqSN() {
        return reqSN;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setData(InvoiceData data) {
        this.data = data;
    }

    public void setDetailamount(BigDecimal detailamount) {
        this.detailamount = detailamount;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setModeId(Integer modeId) {
        this.modeId = modeId;
    }

    public void setPayModel(String payModel) {
        this.payModel = payModel;
    }

    public void setReqSN(String reqSN) {
        this.reqSN = reqSN;
    }

    public InvoiceRequest() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(applyId);
        dest.writeString(reqSN);
        // writeParcelable records the class name before the contents, so the reader can rebuild
        // the nested InvoiceData, including a null one.
        dest.writeParcelable(data, flags);
        dest.writeString(payModel);
        dest.writeString(invoiceType);
        // A marker byte comes before the optional modeId. Null writes only 0, while a value of 7
        // writes 1 and then the int 7, and the reader checks the byte before deciding whether an
        // int follows.
        if (modeId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(modeId);
        }
        // Parcel has no dedicated BigDecimal writer, so the amount goes through Java serialization
        // as the last value.
        dest.writeSerializable(detailamount);
    }

    public static final Parcelable.Creator<InvoiceRequest> CREATOR = new Parcelable
            .Creator<InvoiceRequest>() {
        @Override
        public InvoiceRequest createFromParcel(Parcel source) {
            return new InvoiceRequest(source);
        }

        @Override
        public InvoiceRequest[] newArray(int size) {
            return new InvoiceRequest[size];
        }

    };

    public InvoiceRequest(Parcel in) {
        super(in);
        applyId = in.readString();
        reqSN = in.readString();
        // The class loader lets the parcel resolve InvoiceData from the class name written by
        // writeParcelable.
        data = in.readParcelable(InvoiceData.class.getClassLoader());
        payModel = in.readString();
        invoiceType = in.readString();
        byte modeIdIsNull = in.readByte();
        if (modeIdIsNull == 0) {
            modeId = null;
        } else {
            modeId = in.readInt();
        }
        // The cast matches the BigDecimal written last; any other serialized type at this position
        // would throw ClassCastException.
        detailamount = (BigDecimal) in.readSerializable();

    }
}
