/*
 * Extends BusinessRequestBean with a template id and four strings. After the parent's parcelled
 * data, writeToParcel emits the id as a plain int and then the strings. The Parcel constructor
 * reads them back in the same order after super(in).
 */
package com.ixsanix.mobile.bean.template;

import android.os.Parcel;

import com.ixsanix.mobile.bean.BusinessRequestBean;

public class TemplateBean extends BusinessRequestBean {
    /**
     * A primitive int: it can't be null, reads 0 until set, and is parcelled with writeInt and no
     * presence byte.
     */
    private int templateId;
    private String projectName;
    private String certType;
    private String loginName;
    /**
     * Held as a String, so any format is passed through unchecked and may be null.
     */
    private String maxValidity;

    public String getCertType() {
        return certType;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMaxValidity() {
        return maxValidity;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMaxValidity(String maxValidity) {
        this.maxValidity = maxValidity;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public TemplateBean() {
    }

    public TemplateBean(Parcel in) {
        // The parent's fields must be consumed first. After that the int precedes the four
        // strings, as in writeToParcel.
        super(in);
        templateId = in.readInt();
        projectName = in.readString();
        certType = in.readString();
        loginName = in.readString();
        maxValidity = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is parent data, templateId, projectName, certType, loginName, maxValidity. The
        // constructor depends on this exact sequence.
        super.writeToParcel(dest, flags);
        dest.writeInt(templateId);
        dest.writeString(projectName);
        dest.writeString(certType);
        dest.writeString(loginName);
        dest.writeString(maxValidity);
    }

    public static final Creator<TemplateBean> CREATOR = new Creator<TemplateBean>() {
        @Override
        public TemplateBean createFromParcel(Parcel in) {
            return new TemplateBean(in);
        }

        @Override
        public TemplateBean[] newArray(int size) {
            return new TemplateBean[size];
        }
    };
}
