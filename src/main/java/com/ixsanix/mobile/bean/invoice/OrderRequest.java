/*
 * Extends the shared business request with an apply id, a request serial string and an optional
 * order id, and makes it Parcelable. The parent writes and reads its part first, and these three
 * fields follow in a fixed order.
 */
package com.ixsanix.mobile.bean.invoice;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.BusinessRequestBean;

public class OrderRequest extends BusinessRequestBean {

    private String applyId;//请求单号

    private String reqsn;

    private Integer orderId;

    public String getApplyId() {
        return applyId;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public String getReqsn() {
        return reqsn;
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

    public OrderRequest() {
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
        dest.writeString(reqsn);
        // A leading byte tells whether orderId is present. Null becomes the single byte 0, while
        // 42 becomes 1 followed by the int 42.
        if (orderId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(orderId);
        }
    }

    public static final Parcelable.Creator<OrderRequest> CREATOR = new Parcelable
            .Creator<OrderRequest>() {
        @Override
        public OrderRequest createFromParcel(Parcel source) {
            return new OrderRequest(source);
        }

        @Override
        public OrderRequest[] newArray(int size) {
            return new OrderRequest[size];
        }

    };

    public OrderRequest(Parcel in) {
        super(in);
        applyId = in.readString();
        reqsn = in.readString();
        // The marker is read before the value, so a null orderId consumes only the byte and no
        // int.
        byte orderIdIsNull = in.readByte();
        if (orderIdIsNull == 0) {
            orderId = null;
        } else {
            orderId = in.readInt();
        }

    }
}
