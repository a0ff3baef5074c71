/*
 * Models a response whose data holds a user and a template, and makes both levels parcelable. The
 * outer class writes the BaseResp fields followed by a DataBean. DataBean in turn writes its user
 * and then its template. Each level's protected Parcel constructor reads its own fields in the
 * order that level wrote them, and each CREATOR calls that constructor. A change to either write
 * method needs the matching change in the constructor of the same class.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.TemplateCertApplyInfo;
import com.ixsanix.jshlht.entity.UserInfo;

public class TemplateRequiredResp extends BaseResp implements Parcelable {

    /**
     * data : {"user":{},"template":{}}
     */

    private DataBean data;

    public TemplateRequiredResp() {
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields, then data. Anything added to this method must be read back at
        // the same position in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    protected TemplateRequiredResp(Parcel in) {
        // Reads exactly what writeToParcel wrote: the base fields, then the data object.
        super(in);
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<TemplateRequiredResp> CREATOR = new Parcelable.Creator<TemplateRequiredResp>() {
        @Override
        public TemplateRequiredResp createFromParcel(Parcel source) {
            return new TemplateRequiredResp(source);
        }

        @Override
        public TemplateRequiredResp[] newArray(int size) {
            return new TemplateRequiredResp[size];
        }
    };

    /**
     * Nested payload pairing a UserInfo with a TemplateCertApplyInfo. It parcels itself separately
     * from the outer response, so the outer class needs only one writeParcelable call to carry it.
     */
    public static class DataBean implements Parcelable {
        /**
         * user : {}
         * template : {}
         */

        private UserInfo user;
        private TemplateCertApplyInfo template;

        public TemplateCertApplyInfo getTemplate() {
            return template;
        }

        public void setTemplate(TemplateCertApplyInfo template) {
            this.template = template;
        }

        public UserInfo getUser() {
            return user;
        }

        public void setUser(UserInfo user) {
            this.user = user;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // User is written before template. The Parcel constructor below must read them in this
            // same order, or each value lands in the wrong field.
            dest.writeParcelable(this.user, flags);
            dest.writeParcelable(this.template, flags);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            // Each read uses the field type's own class loader so Parcel can resolve it. Either
            // field written as null comes back as null.
            this.user = in.readParcelable(UserInfo.class.getClassLoader());
            this.template = in.readParcelable(TemplateCertApplyInfo.class.getClassLoader());
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
