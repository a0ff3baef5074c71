/*
 * Carries a template record, made of a numeric id plus project name, cert type, login name and a
 * max validity kept as text, and makes it Parcelable. writeToParcel writes the int id first with
 * writeInt, then the four strings, and the Parcel constructor reads them in exactly that sequence.
 * A new field must go at the same position in both methods.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Template implements Parcelable {

    /**
     * This is a primitive, so an unset id reads as 0 rather than null and cannot be told apart
     * from a real id of 0.
     */
    private int templateId;
    private String projectName;
    private String certType;
    private String loginName;
    /**
     * Stored as a String, so no parsing or range check happens in this class.
     */
    private String maxValidity;

    public Template() {
    }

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

    public static final Creator<Template> CREATOR = new Creator<Template>() {
        @Override
        public Template createFromParcel(Parcel source) {
            return new Template(source);
        }

        @Override
        public Template[] newArray(int size) {
            return new Template[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.templateId);
        dest.writeString(this.projectName);
        dest.writeString(this.certType);
        dest.writeString(this.loginName);
        dest.writeString(this.maxValidity);
    }

    /**
     * Must mirror writeToParcel step for step. For example, swapping the certType and loginName
     * reads would silently exchange those two values.
     */
    protected Template(Parcel in) {
        this.templateId = in.readInt();
        this.projectName = in.readString();
        this.certType = in.readString();
        this.loginName = in.readString();
        this.maxValidity = in.readString();
    }
}
