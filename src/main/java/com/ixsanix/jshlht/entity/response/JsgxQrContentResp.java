/*
 * Adds a JsgxCodeContent payload to BaseResp. Parceling writes the base part and then the nested
 * object through writeParcelable, and the Parcel constructor reads them in the same order; a null
 * data comes back as null.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class JsgxQrContentResp extends BaseResp implements Parcelable {

    public static final Creator<JsgxQrContentResp> CREATOR = new Creator<JsgxQrContentResp>() {
        @Override
        public JsgxQrContentResp createFromParcel(Parcel source) {
            return new JsgxQrContentResp(source);
        }

        @Override
        public JsgxQrContentResp[] newArray(int size) {
            return new JsgxQrContentResp[size];
        }
    };
    private JsgxCodeContent data;

    public JsgxQrContentResp() {
    }

    public JsgxCodeContent getData() {
        return data;
    }

    public void setData(JsgxCodeContent data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    protected JsgxQrContentResp(Parcel in) {
        super(in);
        // The JsgxCodeContent class loader lets readParcelable resolve the class name written
        // before the payload.
        this.data = in.readParcelable(JsgxCodeContent.class.getClassLoader());
    }
}
