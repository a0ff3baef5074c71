/*
 * Bundles a BisUserInfo and a TemplateCertApplyInfoBean into one Parcelable. Each is nested with
 * writeParcelable, which records the object's class ahead of its data. The Parcel constructor
 * reads them back with readParcelable in the same order, user first, then template.
 */
package com.ixsanix.mobile.bean.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.certificate.CertificateApplyInfo;
import com.ixsanix.mobile.bean.user.BisUserInfo;

public class TemplateRequiredBean implements Parcelable {
    private BisUserInfo user;
    private TemplateCertApplyInfoBean template;

    public TemplateCertApplyInfoBean getTemplate() {
        return template;
    }

    public BisUserInfo getUser() {
        return user;
    }

    public void setTemplate(TemplateCertApplyInfoBean template) {
        this.template = template;
    }

    public void setUser(BisUserInfo user) {
        this.user = user;
    }

    public TemplateRequiredBean() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed down to each nested object. A null user or template is written as a
        // null marker and reads back as null.
        dest.writeParcelable(user,flags);
        dest.writeParcelable(template,flags);
    }

    public TemplateRequiredBean(Parcel in) {
        // readParcelable uses the given class loader to find the class recorded in the parcel,
        // then that class's CREATOR builds the object.
        user=in.readParcelable(BisUserInfo.class.getClassLoader());
        template=in.readParcelable(CertificateApplyInfo.class.getClassLoader());
    }

    public static final Creator<TemplateRequiredBean> CREATOR = new Creator<TemplateRequiredBean>() {
        @Override
        public TemplateRequiredBean createFromParcel(Parcel in) {
            return new TemplateRequiredBean(in);
        }

        @Override
        public TemplateRequiredBean[] newArray(int size) {
            return new TemplateRequiredBean[size];
        }
    };
}
