/*
 * Carries a list of CertOrder in a Parcelable response. writeToParcel and the protected
 * constructor handle the base-class part first and the list second, and CREATOR calls that
 * constructor.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.CertOrder;

import java.util.List;

public class CertOrderListResp extends BaseResp implements Parcelable {
    private List<CertOrder> data;

    public List<CertOrder> getData() {
        return data;
    }

    public void setData(List<CertOrder> data) {
        this.data = data;
    }

    public CertOrderListResp() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }

    protected CertOrderListResp(Parcel in) {
        super(in);
        // Rebuilds each element with CertOrder.CREATOR into a new ArrayList; a list written as
        // null is read back as null, not as an empty list.
        this.data = in.createTypedArrayList(CertOrder.CREATOR);
    }

    public static final Creator<CertOrderListResp> CREATOR = new Creator<CertOrderListResp>() {
        @Override
        public CertOrderListResp createFromParcel(Parcel source) {
            return new CertOrderListResp(source);
        }

        @Override
        public CertOrderListResp[] newArray(int size) {
            return new CertOrderListResp[size];
        }
    };
}
