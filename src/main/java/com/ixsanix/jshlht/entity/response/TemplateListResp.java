package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.Template;

import java.util.List;

/**
 * Response whose data is the list of certificate templates a company may apply for.
 */
public class TemplateListResp extends BaseResp implements Parcelable {

    private List<Template> data;

    public List<Template> getData() {
        return data;
    }

    public void setData(List<Template> data) {
        this.data = data;
    }

    public TemplateListResp() {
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

    /**
     * Reads in write order: the BaseResp fields, then the list. A null list stays null.
     */
    protected TemplateListResp(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(Template.CREATOR);
    }

    public static final Creator<TemplateListResp> CREATOR = new Creator<TemplateListResp>() {
        @Override
        public TemplateListResp createFromParcel(Parcel source) {
            return new TemplateListResp(source);
        }

        @Override
        public TemplateListResp[] newArray(int size) {
            return new TemplateListResp[size];
        }
    };
}
